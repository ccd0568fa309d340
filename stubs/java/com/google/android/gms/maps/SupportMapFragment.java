// Stand-in for the Google Maps Android API's SupportMapFragment (Google Play services, not served
// by any registry): a support Fragment showing a plain view in place of a map; getMap() hands out
// its one GoogleMap at any time.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(getActivity());
		view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.click();
			}
		});
		return view;
	}
}
