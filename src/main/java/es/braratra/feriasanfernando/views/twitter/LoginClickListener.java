package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.twitter.dialog.TwitterLoginDialog;

final class LoginClickListener implements View.OnClickListener {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF
	LoginClickListener(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// A new provider and consumer are created on every click, replacing any from an earlier
		// attempt.
		activity.oauthProvider = new b.a.a.b_2(
				"https://api.twitter.com/oauth/request_token", 
				"https://api.twitter.com/oauth/access_token", 
				"https://api.twitter.com/oauth/authorize");

		// These consumer credentials must be the same as the ones postTweet sets, or the stored
		// tokens will not match.
		activity.oauthConsumer = new b.a.a.a_2(
				"YOUR_TWITTER_CONSUMER_KEY",
				"YOUR_TWITTER_CONSUMER_SECRET");

		activity.oauthProvider.a(true);

		// loginListener receives the result and stores the token pair.
		TwitterLoginDialog dialog = new TwitterLoginDialog(
				activity.activity, activity.oauthProvider, activity.oauthConsumer, activity.loginListener, 
				R.drawable.arrow_up);
		dialog.show();
	}
}
