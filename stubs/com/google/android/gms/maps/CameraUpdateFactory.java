package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. Makes the camera changes the app sends.
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/** Looks at the given point, keeping the zoom. */
	public static CameraUpdate newLatLng(final LatLng latLng) {
		return new CameraUpdate(latLng, null, 0, null, 0, 0, 0);
	}

	/** Looks at the given point at the given zoom level. */
	public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
		return new CameraUpdate(latLng, Float.valueOf(zoom), 0, null, 0, 0, 0);
	}

	/** Fits the box into an area of width x height pixels, with padding pixels around it. */
	public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
			final int padding) {
		// Width, height and padding are only stored; the real update also picks the zoom that fits
		// the box into that area.
		return new CameraUpdate(bounds.getCenter(), null, 0, bounds, width, height, padding);
	}

	/**
	 * One zoom level out. The app sends it right after fitting a box with no padding, so the pins on
	 * its edges are not cut.
	 */
	public static CameraUpdate zoomOut() {
		return new CameraUpdate(null, null, -1, null, 0, 0, 0);
	}
}
