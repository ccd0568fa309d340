// Stand-in for the Google Maps Android API's Marker (Google Play services, not served by any
// registry): a marker that GoogleMap.addMarker keeps, readable by a test.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		this.position = options.getPosition();
		this.title = options.getTitle();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}
