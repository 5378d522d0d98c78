package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. Listener registered with GoogleMap.a(n).
 * The end of a marker drag: a(marker) gets the marker, already at the place it was dropped.
 */
public interface n {

	void a(Marker marker);
}
