package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. The stand-in map needs nothing installed,
 * so the services always report themselves available and there is no error to show.
 */
public final class GooglePlayServicesUtil {

	public static final int SUCCESS = 0;

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(final Context context) {
		// The context is ignored; the real check inspects the device and can return error codes.
		return SUCCESS;
	}

	/** The dialog for an availability error: none here, since no error is ever reported. */
	public static Dialog getErrorDialog(final int errorCode, final Activity activity, final int requestCode) {
		return null;
	}
}
