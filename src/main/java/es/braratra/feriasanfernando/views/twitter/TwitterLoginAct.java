/*
 * Twitter compose-and-post screen with a logged-in layout and a logged-out layout. Login state is
 * the pair of OAuth token values kept in PreferenceStore: isLoggedIn checks them,
 * TwitterLoginDialogListener writes them after LoginClickListener's dialog completes, and
 * postTweet reads them to send a status update. onCreate prefills the input with any text_share
 * extra and wires up the buttons. It then either starts a TwitterSessionTask for a stored session
 * or shows the logged-out layout.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.navigation.TransitionType;
import es.braratra.support.PreferenceStore;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.twitter.dialog.LoginDialogListener;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

public class TwitterLoginAct extends BaseControllerActivity {

	LinearLayout loggedInLayout;
	LinearLayout loggedOutLayout;
	TextView userNameLabel;
	TextView charCountLabel;
	EditText tweetInput;
	/**
	 * Log tag used by the dialog listener; it holds the runtime class name.
	 */
	String tag = getClass().getName();
	Handler handler = new Handler();
	private ImageView tweetButton;
	private ImageView loginButton;
	private ImageView homeButton;
	private String shareText;

	OAuthConsumer oauthConsumer;
	OAuthProvider oauthProvider;
	/**
	 * Created with the activity and passed to each login dialog; it stores the returned tokens and
	 * then posts LoginSuccessRunnable.
	 */
	LoginDialogListener loginListener = new TwitterLoginDialogListener(this);

	// Publishes the given text using the stored Twitter session
	static void postTweet(final TwitterLoginAct act, final String text) throws TwitterException {
		// Tokens are read again on every call, so a new login takes effect on the next post.
		// updateStatus is a blocking network call that passes TwitterException to the caller, so
		// this must run off the main thread.
		String oauthToken = (String) PreferenceStore.getPreference(
				act.activity, "oauth_token", String.class);
		String oauthTokenSecret = (String) PreferenceStore.getPreference(
				act.activity, "oauth_token_secret", String.class);
		AccessToken accessToken = new AccessToken(oauthToken, oauthTokenSecret);
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
		twitter.setOAuthAccessToken(accessToken);
		twitter.updateStatus(text);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loggin_twitter_popup);
		//CHECKSTYLE:OFF
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			shareText = extras.getString("text_share");
		}

		loggedInLayout = (LinearLayout) findViewById(R.id.ll_login);
		loggedOutLayout = (LinearLayout) findViewById(R.id.ll_unlogin);
		userNameLabel = (TextView) findViewById(R.id.tv_lUpdate);
		charCountLabel = (TextView) findViewById(R.id.tv_max_character);
		tweetInput = (EditText) findViewById(R.id.et_twet);
		if (shareText != null) {
			// A trailing space is added so the user can keep typing after the shared text.
			tweetInput.setText(new StringBuilder(shareText).append(" ").toString());
		}
		// The watcher is added after setText, so the prefilled text does not fire it and the
		// counter first updates on the first edit.
		tweetInput.addTextChangedListener(new CharCountWatcher(this));

		tweetButton = (ImageView) findViewById(R.id.btn_twet);
		homeButton = (ImageView) findViewById(R.id.btn_unlogin_twet);
		loginButton = (ImageView) findViewById(R.id.btn_login);

		tweetButton.setOnClickListener(new TweetClickListener(this));

		homeButton.setOnClickListener(new HomeClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));

		// Only the logged-out branch changes a layout's visibility here; the logged-in branch
		// starts the session task.
		if (isLoggedIn()) {
			new TwitterSessionTask(this, (byte) 0).execute(new Void[0]);
		} else {
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
		//CHECKSTYLE:ON
	}

	final boolean isLoggedIn() {
		String oauthToken = (String) PreferenceStore.getPreference(
				activity, "oauth_token", String.class);
		String oauthTokenSecret = (String) PreferenceStore.getPreference(
				activity, "oauth_token_secret", String.class);

		// Null and empty both count as missing, and both values must be present: a token with an
		// empty secret returns false.
		if (oauthToken == null || oauthTokenSecret == null 
				|| oauthTokenSecret.equalsIgnoreCase("")
				|| oauthToken.equalsIgnoreCase("")) {
			return false;
		} else {
			return true;
		}
	}
	//CHECKSTYLE:ON
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back goes through the navigator with the splash transition and consumes the key; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.navigator.setTransition(TransitionType.splash);
			this.navigator.goBack(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
