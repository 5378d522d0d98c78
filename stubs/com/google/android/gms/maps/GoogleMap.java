package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. It holds the markers, the camera, the map
 * type, the my-location layer and the listeners the screens register; the getters let a run read
 * that state and reach the listeners.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	/**
	 * Builds the view shown for a marker's info window: getInfoWindow(marker) the whole window,
	 * getInfoContents(marker) its contents.
	 */
	public interface InfoWindowAdapter {

		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}

	public interface OnMyLocationChangeListener {

		void onMyLocationChange(Location location);
	}

	/** A click on the map: onMapClick(point) gets the place clicked. */
	public interface OnMapClickListener {

		void onMapClick(LatLng point);
	}

	/** A long click on the map: onMapLongClick(point) gets the place pressed. */
	public interface OnMapLongClickListener {

		void onMapLongClick(LatLng point);
	}

	/**
	 * The end of a marker drag: onMarkerDragEnd(marker) gets the marker, already at the place it was
	 * dropped.
	 */
	public interface OnMarkerDragListener {

		void onMarkerDragEnd(Marker marker);
	}

	private final Context context;
	private final List<Marker> markers = new ArrayList<Marker>();
	private int nextMarkerId;
	private int mapType = MAP_TYPE_NORMAL;
	private boolean myLocationEnabled;
	private LatLng cameraTarget = new LatLng(0, 0);
	private float cameraZoom;
	private LatLngBounds cameraBounds;
	private InfoWindowAdapter infoWindowAdapter;
	private OnInfoWindowClickListener onInfoWindowClickListener;
	private OnMyLocationChangeListener onMyLocationChangeListener;
	private OnMapClickListener onMapClickListener;
	private OnMapLongClickListener onMapLongClickListener;
	private OnMarkerDragListener onMarkerDragListener;

	GoogleMap(final Context context) {
		this.context = context;
	}

	public Marker addMarker(final MarkerOptions options) {
		final Marker marker = new Marker(this, "m" + nextMarkerId++, options);
		markers.add(marker);
		return marker;
	}

	/** Removes every marker. */
	public void clear() {
		markers.clear();
	}

	/** Moves the camera. */
	public void moveCamera(final CameraUpdate update) {
		if (update.bounds != null) {
			cameraBounds = update.bounds;
		} else if (update.target != null) {
			cameraBounds = null;
		}
		if (update.target != null) {
			cameraTarget = update.target;
		}
		if (update.zoom != null) {
			cameraZoom = update.zoom.floatValue();
		}
		// A fitted box leaves the zoom as it was, and nothing bounds the result, so zoomOut from 0
		// gives -1; the real map picks the zoom that fits the box and keeps zoom within its
		// minimum and maximum.
		cameraZoom += update.zoomBy;
	}

	/** Animates the camera; with nothing drawn, it ends where moveCamera(update) puts it. */
	public void animateCamera(final CameraUpdate update) {
		moveCamera(update);
	}

	/** Turns the my-location layer on or off. */
	public void setMyLocationEnabled(final boolean enabled) {
		myLocationEnabled = enabled;
	}

	/** The device's latest known fix while the my-location layer is on, else null. */
	public Location getMyLocation() {
		// The real method throws IllegalStateException while the layer is off; this gives null,
		// and reads the LocationManager providers' last fixes rather than the layer's own.
		if (!myLocationEnabled) {
			return null;
		}
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : manager.getAllProviders()) {
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				location = null;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	public void setMapType(final int type) {
		mapType = type;
	}

	public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	/**
	 * Only kept; nothing here ever calls it, whereas the real map does on each location update.
	 */
	public void setOnMyLocationChangeListener(final OnMyLocationChangeListener listener) {
		onMyLocationChangeListener = listener;
	}

	public void setOnMapClickListener(final OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(final OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public void setOnMarkerDragListener(final OnMarkerDragListener listener) {
		onMarkerDragListener = listener;
	}

	/** The markers on the map, in the order they were added (the live list). */
	public List<Marker> getMarkers() {
		return markers;
	}

	public int getMapType() {
		return mapType;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}

	/** The box the camera was last fitted to, or null once it was pointed at a single place. */
	public LatLngBounds getCameraBounds() {
		return cameraBounds;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return onInfoWindowClickListener;
	}

	public OnMyLocationChangeListener getOnMyLocationChangeListener() {
		return onMyLocationChangeListener;
	}

	public OnMapClickListener getOnMapClickListener() {
		return onMapClickListener;
	}

	public OnMapLongClickListener getOnMapLongClickListener() {
		return onMapLongClickListener;
	}

	public OnMarkerDragListener getOnMarkerDragListener() {
		return onMarkerDragListener;
	}
}
