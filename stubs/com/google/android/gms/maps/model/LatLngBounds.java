package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A box given by its south-west and
 * north-east corners.
 */
public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	public LatLngBounds(final LatLng southwest, final LatLng northeast) {
		// No south-below-north check; the real constructor throws IllegalArgumentException.
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/** The middle of the box, where a camera fitted to it looks. */
	public LatLng getCenter() {
		return new LatLng((southwest.latitude + northeast.latitude) / 2,
				(southwest.longitude + northeast.longitude) / 2);
	}
}
