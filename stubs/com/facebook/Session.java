package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's session (the SDK and its sign-in service aren't served). Opening
 * a session signs in at once as the user GraphService holds, and asking for new permissions grants
 * them at once; each change of state is told to the session's callbacks.
 */
public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {

		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static final class NewPermissionsRequest {

		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = new ArrayList<String>(permissions);
		}
	}

	private static final String SAVED_STATE = "com.facebook.Session.state";
	private static final String SAVED_PERMISSIONS = "com.facebook.Session.permissions";

	private static Session activeSession;

	private volatile SessionState state = SessionState.CREATED;
	private final List<String> permissions = Collections.synchronizedList(new ArrayList<String>());
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context context) {
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Makes a new session the active one and, when the login may be shown, opens it.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		// The constructor loads no cached token, so with allowLoginUI false this session stays
		// CREATED, where the SDK opens a session whose token it had cached.
		Session session = new Session(activity);
		setActiveSession(session);
		if (allowLoginUI) {
			session.openForRead(new OpenRequest(activity).setCallback(callback));
		}
		return session;
	}

	/**
	 * Rebuilds a session that saveSession kept in the bundle, or gives null when it holds none.
	 */
	public static Session restoreSession(Context context, Object tokenCachingStrategy, StatusCallback callback, Bundle bundle) {
		SessionState saved = (SessionState) bundle.getSerializable(SAVED_STATE);
		if (saved == null) {
			return null;
		}
		Session session = new Session(context);
		session.state = saved;
		session.permissions.addAll(bundle.getStringArrayList(SAVED_PERMISSIONS));
		session.addCallback(callback);
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null) {
			bundle.putSerializable(SAVED_STATE, session.state);
			bundle.putStringArrayList(SAVED_PERMISSIONS, new ArrayList<String>(session.permissions));
		}
	}

	public final SessionState getState() {
		return state;
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final List<String> getPermissions() {
		synchronized (permissions) {
			return Collections.unmodifiableList(new ArrayList<String>(permissions));
		}
	}

	/**
	 * No check of the current state: the SDK throws when a session that is already open is opened
	 * again.
	 */
	public final void openForRead(OpenRequest request) {
		if (request.callback != null) {
			addCallback(request.callback);
		}
		changeState(SessionState.OPENED);
	}

	/**
	 * No check that the session is open and no login shown: the SDK throws for a session that
	 * isn't open and asks the user before granting.
	 */
	public final void requestNewPublishPermissions(NewPermissionsRequest request) {
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		changeState(SessionState.OPENED_TOKEN_UPDATED);
	}

	/**
	 * The stand-in starts no login activity, so no activity result belongs to it.
	 */
	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public final void addCallback(StatusCallback callback) {
		synchronized (callbacks) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
	}

	public final void removeCallback(StatusCallback callback) {
		synchronized (callbacks) {
			callbacks.remove(callback);
		}
	}

	private void changeState(SessionState newState) {
		state = newState;
		List<StatusCallback> told;
		synchronized (callbacks) {
			told = new ArrayList<StatusCallback>(callbacks);
		}
		// The callbacks run at once on the calling thread, where the SDK posts them to a handler.
		for (StatusCallback callback : told) {
			callback.call(this, newState, null);
		}
	}
}
