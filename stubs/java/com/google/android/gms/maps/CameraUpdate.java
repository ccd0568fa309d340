// Stand-in for the Google Maps Android API's CameraUpdate (Google Play services, not served by any
// registry): a camera move, made by CameraUpdateFactory, that may set a target and/or a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	/** null when the update keeps the current target. */
	final LatLng target;
	/** NaN when the update keeps the current zoom. */
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
