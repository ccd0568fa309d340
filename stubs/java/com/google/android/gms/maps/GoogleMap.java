// Stand-in for the Google Maps Android API's GoogleMap (Google Play services, not served by any
// registry): no map is drawn; it keeps the listeners, the markers added and the camera target and
// zoom, so the app runs and a test can read what it did.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private LatLng cameraTarget = new LatLng(0, 0);
	private float cameraZoom = 2f;

	GoogleMap() {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			cameraTarget = update.target;
		if (!Float.isNaN(update.zoom))
			cameraZoom = update.zoom;
	}

	/** Moves at once (nothing is animated) and then reports the animation finished. */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			callback.onFinish();
	}

	/** Stand-in only: the markers added so far, for a test to read. */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	/** Stand-in only: where the camera points now. */
	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	/** Stand-in only: the camera's zoom level now. */
	public float getCameraZoom() {
		return cameraZoom;
	}

	/** Stand-in only: a tap on a marker; unless the listener consumes it, the camera centres on it. */
	public void clickMarker(Marker marker) {
		// Unlike Play services, the default here only recentres; no info window opens.
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
			cameraTarget = marker.getPosition();
	}

	/** A tap on the map view reports the camera target as the tapped point. */
	void click() {
		if (mapClickListener != null)
			mapClickListener.onMapClick(cameraTarget);
	}
}
