// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (not served by any
// registry): a support Fragment with a plain black view; initialize reports success at once with
// its player, and a tap on the view plays or pauses it.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

	private final YouTubePlayer player = new YouTubePlayer();

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// The key is ignored; the real API can reject it.
		listener.onInitializationSuccess(this, player, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(getActivity());
		view.setBackgroundColor(Color.BLACK);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player.isPlaying())
					player.pause();
				else
					player.play();
			}
		});
		return view;
	}
}
