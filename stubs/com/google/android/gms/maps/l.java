package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. Listener registered with GoogleMap.a(l).
 * A click on the map: a(point) gets the place clicked.
 */
public interface l {

	void a(LatLng point);
}
