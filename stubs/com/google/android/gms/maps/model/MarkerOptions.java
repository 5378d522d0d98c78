package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. What a marker is made from.
 */
public final class MarkerOptions {

	LatLng position;
	String title;
	String snippet;
	BitmapDescriptor icon;
	boolean draggable;

	public MarkerOptions position(final LatLng latLng) {
		this.position = latLng;
		return this;
	}

	public MarkerOptions title(final String title) {
		this.title = title;
		return this;
	}

	/** Snippet, the text under the title. */
	public MarkerOptions snippet(final String snippet) {
		this.snippet = snippet;
		return this;
	}

	/** Whether the user may drag the marker. */
	public MarkerOptions draggable(final boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions icon(final BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}
}
