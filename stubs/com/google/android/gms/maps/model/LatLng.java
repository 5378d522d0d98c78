package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A point in degrees.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(final double latitude, final double longitude) {
		// Real LatLng clamps latitude and wraps longitude; kept as given here.
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
