package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. Makes marker icons from drawables.
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(final int resourceId) {
		// Real factory fails before maps initialize.
		return new BitmapDescriptor(resourceId);
	}
}
