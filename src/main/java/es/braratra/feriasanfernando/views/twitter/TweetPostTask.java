/*
 * Posts the text in the background while a progress dialog shows. Then, on the UI thread, it
 * dismisses the dialog, shows a success or error toast and navigates back with the splash
 * transition. A TwitterException is logged and becomes a FALSE result; other exceptions are not
 * caught here.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.app.ProgressDialog;
import android.util.Log;

import es.braratra.task.AsyncTask;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;
import es.braratra.feriasanfernando.R;

import twitter4j.TwitterException;

/**
 * Posts the text through TwitterLoginAct.postTweet, tells the outcome with a toast and goes back,
 * as the Facebook share screen does after publishing.
 */
final class TweetPostTask extends AsyncTask {

	final TwitterLoginAct activity;
	private final String text;
	private ProgressDialog progressDialog;

	TweetPostTask(final TwitterLoginAct activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			TwitterLoginAct.postTweet(activity, text);
			// The Boolean result carries the outcome to onPostExecute, which treats anything other
			// than TRUE as a failure.
			return Boolean.TRUE;
		} catch (TwitterException e) {
			Log.e(activity.tag, "updateStatus", e);
			return Boolean.FALSE;
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity,
				activity.getString(R.string.cargando),
				activity.getString(R.string.espere));
	}

	@Override
	protected void onPostExecute(Object result) {
		progressDialog.dismiss();
		if (Boolean.TRUE.equals(result)) {
			UiUtils.showToast(activity, activity.getString(R.string.succes_twitter));
		} else {
			UiUtils.showToast(activity, activity.getString(R.string.error_twitter));
		}
		// Goes back after both outcomes, so a failed post also leaves the screen.
		activity.navigator.setTransition(TransitionType.splash);
		activity.navigator.goBack(activity.activity);
	}
}
