/*
 * Starts the Twitter sign-in when the login button is clicked. It stores a new OAuth provider and
 * consumer on TwitterLoginAct, then opens a TwitterLoginDialog that reports back through the
 * activity's loginListener.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.twitter.dialog.TwitterLoginDialog;

import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

final class LoginClickListener implements View.OnClickListener {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF
	LoginClickListener(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The twitter.oauth.url system property can replace the base URL. The three endpoints are
		// built by appending request_token, access_token and authorize to it, so any replacement
		// value must end with a slash.
		String oauthUrl = System.getProperty("twitter.oauth.url", "https://api.twitter.com/oauth/");
		activity.oauthProvider = new DefaultOAuthProvider(
				oauthUrl + "request_token", 
				oauthUrl + "access_token", 
				oauthUrl + "authorize");

		activity.oauthConsumer = new DefaultOAuthConsumer(
				"YOUR_TWITTER_CONSUMER_KEY",
				"YOUR_TWITTER_CONSUMER_SECRET");

		// Puts the provider in OAuth 1.0a mode before the dialog uses it.
		activity.oauthProvider.setOAuth10a(true);

		TwitterLoginDialog dialog = new TwitterLoginDialog(
				activity.activity, activity.oauthProvider, activity.oauthConsumer, activity.loginListener, 
				R.drawable.arrow_up);
		dialog.show();
	}
}
