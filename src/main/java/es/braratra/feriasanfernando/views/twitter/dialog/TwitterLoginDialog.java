/*
 * Runs the OAuth login in a dialog built in code: a title row with the icon, above a WebView.
 * onCreate builds the views and starts RequestTokenTask, which fetches the authorize URL and loads
 * it. LoginWebViewClient watches each navigation and, on the callback, either cancels or starts
 * AccessTokenTask with the verifier. Provider and consumer carry the token state between the two
 * tasks. Every ending calls one listener method and dismisses the dialog, except the back key,
 * which cancels and lets the dialog close itself.
 */
package es.braratra.feriasanfernando.views.twitter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.braratra.task.AsyncTask;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.exception.OAuthException;

/**
 * OAuth login dialog: it asks the provider for a request token, shows Twitter's authorize page in
 * a WebView and, when the page returns to CALLBACK_URL, exchanges the verifier for the access
 * token pair, which goes to the listener under "access_token" and "secret_token".
 */
public class TwitterLoginDialog extends Dialog {

	/**
	 * The page returns here once the user has answered; the WebView stops before loading it.
	 */
	public static final String CALLBACK_URL = "twitter-login://callback";

	final OAuthProvider provider;
	final OAuthConsumer consumer;
	final LoginDialogListener listener;
	private final int icon;
	/**
	 * Created in onCreate; the tasks apply their results to it on the UI thread.
	 */
	WebView webView;

	public TwitterLoginDialog(final Context context, final OAuthProvider provider,
			final OAuthConsumer consumer, final LoginDialogListener listener, final int icon) {
		super(context);
		this.provider = provider;
		this.consumer = consumer;
		this.listener = listener;
		this.icon = icon;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);

		TextView title = new TextView(getContext());
		title.setText("Twitter");
		title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		content.addView(title);

		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebViewClient());
		content.addView(webView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		setContentView(content, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Started last, so the WebView already exists when onPostExecute loads the URL.
		new RequestTokenTask().execute(new Void[0]);
	}

	@Override
	public void onBackPressed() {
		// Notifies the listener before the default handling closes the dialog.
		listener.onCancel();
		super.onBackPressed();
	}

	/**
	 * Shared failure path of both tasks: it wraps the cause together with its message and closes
	 * the dialog.
	 */
	final void fail(final Throwable e) {
		listener.onTwitterError(new DialogTwitterError(e.getMessage(), e));
		dismiss();
	}

	/**
	 * Gets the request token off the UI thread and loads the authorize page for it.
	 */
	final class RequestTokenTask extends AsyncTask {

		@Override
		protected Object doInBackground(final Object... params) {
			try {
				// Returns the authorize URL as a String. A failure is returned rather than thrown,
				// so onPostExecute can report it on the UI thread.
				return provider.retrieveRequestToken(consumer, CALLBACK_URL);
			} catch (OAuthException | RuntimeException e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(final Object result) {
			// Any result that is not a String is a caught exception.
			if (result instanceof String) {
				webView.loadUrl((String) result);
			} else {
				fail((Throwable) result);
			}
		}
	}

	/**
	 * Exchanges the verifier for the access token pair off the UI thread.
	 */
	final class AccessTokenTask extends AsyncTask {

		private final String verifier;

		AccessTokenTask(final String verifier) {
			this.verifier = verifier;
		}

		@Override
		protected Object doInBackground(final Object... params) {
			try {
				// On success the provider stores the access token and secret in the consumer,
				// where onPostExecute reads them back; returning null signals that success.
				provider.retrieveAccessToken(consumer, verifier);
				return null;
			} catch (OAuthException | RuntimeException e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(final Object result) {
			if (result != null) {
				fail((Throwable) result);
				return;
			}
			Bundle values = new Bundle();
			values.putString("access_token", consumer.getToken());
			values.putString("secret_token", consumer.getTokenSecret());
			listener.onComplete(values);
			dismiss();
		}
	}

	/**
	 * Keeps the login inside the dialog and catches the return to CALLBACK_URL: a "denied"
	 * parameter means the user refused, otherwise "oauth_verifier" carries the verifier.
	 */
	final class LoginWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Other URLs, including the authorize page's own links, load in the WebView as usual.
			if (!url.startsWith(CALLBACK_URL)) {
				return false;
			}
			Uri uri = Uri.parse(url);
			if (uri.getQueryParameter("denied") != null) {
				listener.onCancel();
				dismiss();
			} else {
				// A callback that has neither a denied nor an oauth_verifier parameter passes null
				// as the verifier.
				new AccessTokenTask(uri.getQueryParameter("oauth_verifier")).execute(new Void[0]);
			}
			// Returning true keeps the WebView from trying to load the custom-scheme callback.
			return true;
		}

		@Override
		public void onReceivedError(final WebView view, final int errorCode,
				final String description, final String failingUrl) {
			// The message joins the three parts as description (code): URL.
			listener.onError(new DialogError(description + " (" + errorCode + "): " + failingUrl));
			dismiss();
		}
	}
}
