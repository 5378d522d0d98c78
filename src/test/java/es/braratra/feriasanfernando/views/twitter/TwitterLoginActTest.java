/*
 * Robolectric tests of the tweet-writing screen, covering OAuth login through its dialog, sessions
 * restored from a stored token pair, the character counter and posting. Each test gets its own
 * TwitterApiServer. The screen is reached through the menu and the tweet list. A stored pair is
 * written to preferences before the screen opens, and the screen then asks the server whether it
 * is valid. The login tests drive the dialog's WebView directly: they read the request token from
 * the page it loaded and hand its WebViewClient the callback URL.
 */
package es.braratra.feriasanfernando.views.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.feriasanfernando.views.twitter.dialog.TwitterLoginDialog;
import es.braratra.stubs.twitter.TwitterApiServer;
import es.braratra.support.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tweet screen, reached as the program does: menu, tweets, their info icon.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterLoginActTest {

	/**
	 * A fresh server per test, so accounts, statuses and the failing flag do not leak between
	 * tests.
	 */
	private TwitterApiServer server;

	@Before
	public void startApi() throws Exception {
		server = TwitterApiServer.start();
	}

	@After
	public void stopApi() {
		server.stop();
	}

	private static TwitterLoginAct openTweetScreen() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_twitter).performClick();
		TwitterAct tweets = AppDriver.openNext(menu);
		tweets.findViewById(R.id.iv_info).performClick();
		return AppDriver.openNext(tweets);
	}

	/**
	 * Writes the pair under the keys that the stored helper reads back. It only affects a screen
	 * opened afterwards, which is why the second test stores the old pair before reopening.
	 */
	private static void storePair(String token, String secret) {
		PreferenceStore.putPreference(RuntimeEnvironment.getApplication(), "oauth_token", token);
		PreferenceStore.putPreference(RuntimeEnvironment.getApplication(), "oauth_token_secret", secret);
	}

	/**
	 * Returns null when nothing is stored under the key; the refused login relies on this.
	 */
	private static String stored(String key) {
		return (String) PreferenceStore.getPreference(RuntimeEnvironment.getApplication(), key, String.class);
	}

	/**
	 * Depth-first search of the view tree. Returns the first WebView found, or null when there is
	 * none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses login and lets the dialog load the authorize page; returns the page's WebView. */
	private static WebView openLoginPage(TwitterLoginAct act) {
		// After the click, the newest dialog must be the TwitterLoginDialog. Idling lets it fetch
		// a request token and load the authorize page.
		act.findViewById(R.id.btn_login).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof TwitterLoginDialog);
		AppDriver.idle();
		return findWebView(dialog.getWindow().getDecorView());
	}

	/** Twitter's authorize page returning to the app's callback. */
	private static void answer(WebView page, String query) {
		// The request token is read from the oauth_token parameter of the page's last loaded URL.
		// With query "&oauth_verifier=7531" the client is handed
		// CALLBACK_URL?oauth_token=<token>&oauth_verifier=7531, and it must return true, meaning
		// it handles the callback itself.
		String requestToken = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("oauth_token");
		WebViewClient client = shadowOf(page).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(page,
				TwitterLoginDialog.CALLBACK_URL + "?oauth_token=" + requestToken + query));
	}

	@Test
	public void loginThroughTheDialogStoresThePairAndShowsTheUser() throws Exception {
		TwitterLoginAct act = openTweetScreen();
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_unlogin).getVisibility());

		// Refused on the authorize page: nothing is stored and the screen stays logged out.
		WebView page = openLoginPage(act);
		// A refusal carries denied instead of a verifier.
		answer(page, "&denied=1");
		AppDriver.idle();
		assertNull(stored("oauth_token"));
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_unlogin).getVisibility());

		page = openLoginPage(act);
		answer(page, "&oauth_verifier=7531");
		// Runs the main looper only until the dialog has handed the access token over, so that
		// the stand-in API knows the token as Ana's before the session is checked.
		long end = System.currentTimeMillis() + 10000;
		// Stops as soon as a token is stored, or after 10 s.
		while (stored("oauth_token") == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(5);
		}
		String token = stored("oauth_token");
		assertFalse(token.isEmpty());
		assertFalse(stored("oauth_token_secret").isEmpty());
		// The account is registered only now, under the token the dialog stored. Idling then runs
		// the session check, which shows Ana.
		server.addAccount(token, "ana", "Ana", "file:///ana.png");
		AppDriver.idle();

		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.ll_unlogin).getVisibility());
		assertEquals("Ana", act.userNameLabel.getText().toString());
	}

	@Test
	public void aStoredPairOpensLoggedInOnlyWhenTwitterTakesIt() {
		storePair("token-ana", "secret-ana");
		server.addAccount("token-ana", "ana", "Ana", "file:///ana.png");
		TwitterLoginAct act = openTweetScreen();
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.ll_unlogin).getVisibility());
		assertEquals("Ana", act.userNameLabel.getText().toString());

		// A pair the service no longer knows shows the login controls again.
		storePair("token-old", "secret-old");
		act = openTweetScreen();
		assertEquals(View.GONE, act.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_unlogin).getVisibility());
	}

	@Test
	public void theCounterFollowsTheText() {
		TwitterLoginAct act = openTweetScreen();
		// The input starts as the hashtag string plus a space. The counter counts the whole text:
		// "Hola feria" is 10 chars, shown as "10/ 140", and one more char gives 11.
		assertEquals(act.getString(R.string.hastag) + " ", act.tweetInput.getText().toString());
		act.tweetInput.setText("Hola feria");
		assertEquals("10/ 140", act.charCountLabel.getText().toString());
		act.tweetInput.append("!");
		assertEquals("11/ 140", act.charCountLabel.getText().toString());
	}

	@Test
	public void aTweetReachesTwitterAndTheScreenGoesBack() {
		storePair("token-ana", "secret-ana");
		server.addAccount("token-ana", "ana", "Ana", "file:///ana.png");
		TwitterLoginAct act = openTweetScreen();
		act.tweetInput.setText("Me voy a la feria #feriasanfernando2013");
		act.findViewById(R.id.btn_twet).performClick();
		AppDriver.idle();

		// The posted status must carry the exact text and belong to the account registered for
		// token-ana.
		TwitterApiServer.Tweet posted = server.statuses().get(0);
		assertEquals("Me voy a la feria #feriasanfernando2013", posted.text);
		assertEquals("ana", posted.user.screenName);
		assertEquals(act.getString(R.string.succes_twitter), ShadowToast.getTextOfLatestToast());
		// After a successful post the screen shows the success toast and finishes.
		assertTrue(act.isFinishing());
	}

	@Test
	public void aFailedPostTellsSo() {
		storePair("token-ana", "secret-ana");
		server.addAccount("token-ana", "ana", "Ana", "file:///ana.png");
		TwitterLoginAct act = openTweetScreen();
		// Failing is switched on only after the screen opened, so the login check at start
		// succeeds and only the post fails.
		server.setFailing(true);
		act.tweetInput.setText("No llega");
		act.findViewById(R.id.btn_twet).performClick();
		AppDriver.idle();

		assertTrue(server.statuses().isEmpty());
		assertEquals(act.getString(R.string.error_twitter), ShadowToast.getTextOfLatestToast());
	}
}
