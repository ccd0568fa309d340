/*
 * On a marker tap, hides the menu, the search field and its clear icon and shows the icon label;
 * returning false lets the map still run its default marker handling.
 */
package telnelor.fragments;

import android.view.View;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
	final MapFragment owner;

	MarkerClickListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
		owner.menuLayout.setVisibility(View.GONE);
		owner.iconNameView.setVisibility(View.VISIBLE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.clearSearchIcon.setVisibility(View.GONE);
		return false;
	}
}
