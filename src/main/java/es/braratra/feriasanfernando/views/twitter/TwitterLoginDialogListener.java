/*
 * Receives the result of the Twitter login dialog for TwitterLoginAct. On success it stores the
 * returned tokens in PreferenceStore and then runs LoginSuccessRunnable through the activity's
 * handler. Cancel and both error callbacks only write to the error log with the activity's tag.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.os.Bundle;
import android.util.Log;

import es.braratra.feriasanfernando.views.twitter.dialog.DialogError;
import es.braratra.feriasanfernando.views.twitter.dialog.DialogTwitterError;
import es.braratra.feriasanfernando.views.twitter.dialog.LoginDialogListener;
import es.braratra.support.PreferenceStore;

final class TwitterLoginDialogListener implements LoginDialogListener {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF
	TwitterLoginDialogListener(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final Bundle values) {
		// The access_token and secret_token values are saved under the oauth_token and
		// oauth_token_secret keys, which isLoggedIn and postTweet read.
		PreferenceStore.putPreference(activity.activity, "oauth_token",
				values.getString("access_token"));
		PreferenceStore.putPreference(activity.activity, "oauth_token_secret",
				values.getString("secret_token"));

		// The tokens are stored before this post, so the runnable's isLoggedIn check sees them.
		activity.handler.post(new LoginSuccessRunnable(this));
	}

	@Override
	public void onCancel() {
		Log.e(activity.tag, "onCancel");
	}

	@Override
	public void onError(final DialogError e) {
		Log.e(activity.tag, "onError called for TwitterDialog",
				new Exception(e));
	}

	@Override
	public void onTwitterError(final DialogTwitterError e) {
		Log.e(activity.tag, "onTwitterError called for TwitterDialog",
				new Exception(e));
	}
	//CHECKSTYLE:ON
}
