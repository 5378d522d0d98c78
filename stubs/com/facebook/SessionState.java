package com.facebook;

/**
 * Stand-in for the Facebook SDK's session states (the SDK isn't served): whether a Session is
 * open or closed.
 */
public enum SessionState {
	/**
	 * The SDK also has OPENING and CLOSED_LOGIN_FAILED, left out here.
	 */
	CREATED(false, false),
	CREATED_TOKEN_LOADED(false, false),
	OPENED(true, false),
	OPENED_TOKEN_UPDATED(true, false),
	CLOSED(false, true);

	private final boolean opened;
	private final boolean closed;

	SessionState(boolean opened, boolean closed) {
		this.opened = opened;
		this.closed = closed;
	}

	public boolean isOpened() {
		return opened;
	}

	public boolean isClosed() {
		return closed;
	}
}
