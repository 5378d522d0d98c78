package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A marker icon: only the drawable resource
 * it was made from is kept.
 */
public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(final int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Absent from the real, opaque class.
	 */
	public int getResourceId() {
		return resourceId;
	}
}
