package com.facebook;

/**
 * Stand-in for the Facebook SDK's request error (the SDK isn't served): what GraphService answers
 * instead of a result.
 */
public final class FacebookRequestError {

	private final int errorCode;
	private final String errorMessage;

	FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "{code: " + errorCode + ", message: " + errorMessage + "}";
	}
}
