package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' map (not served, and a renderer: not rebuilt here); it keeps
 * state for the app's code and tests and draws nothing. Thrown when the services are unavailable,
 * with the availability code.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {

	public final int errorCode;

	public GooglePlayServicesNotAvailableException(final int errorCode) {
		this.errorCode = errorCode;
	}
}
