package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A pin on a GoogleMap, under the names the
 * app calls: b() id, c() position, d() title, e() snippet, a() remove, a(String) set the snippet,
 * f() show the info window, g() whether it is shown.
 */
public final class Marker {

	private final GoogleMap map;
	private final String id;
	private LatLng position;
	private final String title;
	private String snippet;
	private final BitmapDescriptor icon;
	private final boolean draggable;
	private boolean infoWindowShown;
	private View infoWindow;

	public Marker(final GoogleMap map, final String id, final MarkerOptions options) {
		this.map = map;
		this.id = id;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
		this.draggable = options.draggable;
	}

	/** Id, unique on its map. */
	public String b() {
		return id;
	}

	/** Position. */
	public LatLng c() {
		return position;
	}

	public LatLng getPosition() {
		return position;
	}

	/** Title. */
	public String d() {
		return title;
	}

	/** Snippet. */
	public String e() {
		return snippet;
	}

	/** Sets the snippet. */
	public void a(final String snippet) {
		this.snippet = snippet;
	}

	/** Takes the marker off its map. */
	public void a() {
		infoWindowShown = false;
		infoWindow = null;
		map.getMarkers().remove(this);
	}

	/**
	 * Shows this marker's info window (hiding any other on the map), built by the map's adapter:
	 * its a() view, or its b() contents when a() gives none.
	 */
	public void f() {
		for (Marker other : map.getMarkers()) {
			other.infoWindowShown = false;
			other.infoWindow = null;
		}
		final GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
		View view = null;
		if (adapter != null) {
			view = adapter.a(this);
			if (view == null) {
				view = adapter.b(this);
			}
		}
		infoWindow = view;
		infoWindowShown = true;
	}

	/** Whether the info window is shown. */
	public boolean g() {
		return infoWindowShown;
	}

	/** Moves the marker, as the user's drag does. */
	public void setPosition(final LatLng position) {
		this.position = position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public boolean isDraggable() {
		return draggable;
	}

	/** The view the adapter gave for the shown info window, or null. */
	public View getInfoWindow() {
		return infoWindow;
	}
}
