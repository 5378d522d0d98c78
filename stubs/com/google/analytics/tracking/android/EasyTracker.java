// Stand-in for Google Analytics v2's EasyTracker (not served): it keeps no analytics and sends
// nothing; it only lets the screens report their start and stop.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(final Activity activity) {
	}

	public void activityStop(final Activity activity) {
	}
}
