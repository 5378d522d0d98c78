package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. A pin on a GoogleMap.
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
	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(final String snippet) {
		this.snippet = snippet;
	}

	/** Takes the marker off its map. */
	public void remove() {
		infoWindowShown = false;
		infoWindow = null;
		map.getMarkers().remove(this);
	}

	/**
	 * Shows this marker's info window (hiding any other on the map), built by the map's adapter:
	 * its getInfoWindow view, or its getInfoContents when getInfoWindow gives none.
	 */
	public void showInfoWindow() {
		for (Marker other : map.getMarkers()) {
			other.infoWindowShown = false;
			other.infoWindow = null;
		}
		final GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
		// With no adapter the view stays null, where the real map shows its default window of
		// title and snippet.
		View view = null;
		if (adapter != null) {
			view = adapter.getInfoWindow(this);
			if (view == null) {
				view = adapter.getInfoContents(this);
			}
		}
		infoWindow = view;
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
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
		// This and getIcon are absent from the real class.
		return infoWindow;
	}
}
