package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A camera change made by
 * CameraUpdateFactory: a new target, a zoom level, a box to fit, or a zoom step.
 */
public final class CameraUpdate {

	final LatLng target;
	final Float zoom;
	final float zoomBy;
	final LatLngBounds bounds;
	final int width;
	final int height;
	final int padding;

	CameraUpdate(final LatLng target, final Float zoom, final float zoomBy, final LatLngBounds bounds,
			final int width, final int height, final int padding) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
		this.bounds = bounds;
		this.width = width;
		this.height = height;
		this.padding = padding;
	}
}
