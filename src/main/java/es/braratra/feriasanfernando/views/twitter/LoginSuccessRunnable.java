/*
 * Runs on the main thread after a login completes. If tokens are now stored, it starts a
 * TwitterSessionTask and swaps the logged-out layout for the logged-in one.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

final class LoginSuccessRunnable implements Runnable {

	final TwitterLoginDialogListener listener;
	//CHECKSTYLE:OFF
	LoginSuccessRunnable(final TwitterLoginDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Reads the stored tokens again; if either is null or empty, nothing on screen changes.
		if (this.listener.activity.isLoggedIn()) {
			new TwitterSessionTask(listener.activity, (byte) 0).execute(new Void[0]);
			listener.activity.loggedInLayout.setVisibility(View.VISIBLE);
			listener.activity.loggedOutLayout.setVisibility(View.GONE);
		}
	}	//CHECKSTYLE:OFF
}
