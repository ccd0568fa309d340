/*
 * On any tap on the map, hides the header menu, the search field and its clear icon, and shows the
 * icon label again.
 */
package telnelor.fragments;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
	final MapFragment owner;

	MapClickListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		owner.menuLayout.setVisibility(View.GONE);
		owner.iconNameView.setVisibility(View.VISIBLE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.clearSearchIcon.setVisibility(View.GONE);
	}
}
