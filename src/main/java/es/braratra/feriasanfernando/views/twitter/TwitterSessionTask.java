/*
 * Checks the stored OAuth token pair by asking Twitter for the account, then switches the activity
 * between its logged-in and logged-out layouts. doInBackground reads the pair from preferences,
 * builds a client and returns either the User or null. onPostExecute then applies that result on
 * the UI thread and dismisses the progress dialog shown in onPreExecute.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import es.braratra.task.AsyncTask;
import es.braratra.support.PreferenceStore;
import es.braratra.feriasanfernando.R;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

/**
 * Checks the stored token pair with Twitter. A valid session shows the logged-in layout with the
 * user's name; a failed check shows the logged-out layout.
 */
final class TwitterSessionTask extends AsyncTask {

	final TwitterLoginAct activity;
	private ProgressDialog progressDialog;

	/**
	 * The byte argument is unused.
	 */
	TwitterSessionTask(final TwitterLoginAct activity, final byte ignored) {
		this.activity = activity;
	}
	//CHECKSTYLE:OFF
	@Override
	protected Object doInBackground(Object... params) {
		// Same pair and consumer credentials as postTweet.
		String oauthToken = (String) PreferenceStore.getPreference(
				activity.activity, "oauth_token", String.class);
		String oauthTokenSecret = (String) PreferenceStore.getPreference(
				activity.activity, "oauth_token_secret", String.class);
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		twitter.setOAuthAccessToken(new AccessToken(oauthToken, oauthTokenSecret));
		try {
			// Returns the User on success; the catch turns a rejected or failed check into null,
			// which onPostExecute shows as logged out.
			return twitter.verifyCredentials();
		} catch (TwitterException e) {
			Log.e(activity.tag, "verifyCredentials", e);
			return null;
		}
	}
	//CHECKSTYLE:ON
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity,
				activity.getString(R.string.cargando),
				activity.getString(R.string.espere));
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			// The label gets the name of the verified account only on success; the logged-out
			// branch leaves the label as it was.
			activity.userNameLabel.setText(((User) result).getName());
			activity.loggedInLayout.setVisibility(View.VISIBLE);
			activity.loggedOutLayout.setVisibility(View.GONE);
		} else {
			activity.loggedInLayout.setVisibility(View.GONE);
			activity.loggedOutLayout.setVisibility(View.VISIBLE);
		}
		// Dismissed after the layouts change, in both branches.
		progressDialog.dismiss();
	}
}
