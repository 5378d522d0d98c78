package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. The map needs no set-up; this only fails
 * when the services report themselves unavailable.
 */
public final class MapsInitializer {

	private MapsInitializer() {
	}

	public static void initialize(final Context context) throws GooglePlayServicesNotAvailableException {
		final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (result != GooglePlayServicesUtil.SUCCESS) {
			throw new GooglePlayServicesNotAvailableException(result);
		}
	}
}
