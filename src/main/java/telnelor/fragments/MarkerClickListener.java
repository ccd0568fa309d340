package telnelor.fragments;

import android.view.View;

class MarkerClickListener implements com.google.android.gms.maps.h {
	final MapFragment owner;

	MarkerClickListener(MapFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean a(com.google.android.gms.maps.model.i marker) {
		owner.menuLayout.setVisibility(View.GONE);
		owner.iconNameView.setVisibility(View.VISIBLE);
		owner.searchEdit.setVisibility(View.GONE);
		owner.clearSearchIcon.setVisibility(View.GONE);
		// Returning false leaves the map's own marker handling in place.
		return false;
	}
}
