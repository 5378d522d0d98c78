package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (not served; its map is a renderer, not rebuilt here). Thrown
 * when the services are unavailable, with the availability code.
 */
public final class GooglePlayServicesNotAvailableException extends Exception {

	public final int errorCode;

	public GooglePlayServicesNotAvailableException(final int errorCode) {
		this.errorCode = errorCode;
	}
}
