package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A point in degrees. The app reads it both
 * as latitude/longitude and under the short names b/c_3, so both pairs hold the same values.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;
	public final double b;
	public final double c_3;

	public LatLng(final double latitude, final double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.b = latitude;
		this.c_3 = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
