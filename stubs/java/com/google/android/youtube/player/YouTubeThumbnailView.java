// Stand-in for the YouTube Android Player API's YouTubeThumbnailView (not served by any registry):
// a plain ImageView (it is inflated from layout XML) whose initialize reports success at once with
// a YouTubeThumbnailLoader.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

	public interface OnInitializedListener {
		void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

		void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
	}

	public YouTubeThumbnailView(Context context) {
		super(context);
	}

	public YouTubeThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YouTubeThumbnailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initialize(String developerKey, OnInitializedListener listener) {
		// The key is ignored here; the real API can report it invalid.
		listener.onInitializationSuccess(this, new YouTubeThumbnailLoader(this));
	}
}
