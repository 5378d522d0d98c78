/*
 * Callbacks a TwitterLoginDialog calls on the UI thread to end a login: success, cancel, page load
 * failure or token failure.
 */
package es.braratra.feriasanfernando.views.twitter.dialog;

import android.os.Bundle;

/**
 * Receives the outcome of a TwitterLoginDialog. onComplete gets the access token pair under
 * "access_token" and "secret_token".
 */
public interface LoginDialogListener {

	void onComplete(Bundle values);

	void onCancel();

	void onError(DialogError e);

	void onTwitterError(DialogTwitterError e);
}
