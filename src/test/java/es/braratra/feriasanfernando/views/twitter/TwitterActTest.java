/*
 * Robolectric tests of the tweet list screen, opened from the menu the way a user reaches it,
 * against a TwitterApiServer that is started before each test and stopped after it. Each test
 * first seeds the server with statuses and then opens the screen through AppDriver. Rows are read
 * back through the list's adapter, and pull drives the pull-to-refresh gesture with raw touch
 * events. shownAvatar and colorOf check the parts of a row that load asynchronously or are built
 * from spans.
 */
package es.braratra.feriasanfernando.views.twitter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.stubs.twitter.TwitterApiServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterActTest {

	/**
	 * Statuses are backdated by multiples of this. The L suffix keeps the product in long
	 * arithmetic, so 16 * HOUR (57,600,000 ms) is computed as a long.
	 */
	private static final long HOUR = 3600 * 1000L;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TwitterApiServer server;

	@Before
	public void startServer() throws IOException {
		// Each test gets a new server, so statuses and the failing flag never carry over from one
		// test to the next.
		server = TwitterApiServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Goes menu → Twitter icon. The activity that opens next is returned as the TwitterAct.
	 */
	private static TwitterAct openTweets() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_twitter).performClick();
		return AppDriver.openNext(menu);
	}

	/**
	 * Passing null as convertView makes the adapter build a new row on every call, so each row
	 * read here is independent of what is on screen. Position 0 is the first row in the list's
	 * order.
	 */
	private static View row(TwitterAct act, int position) {
		ListView list = act.tweetsList.getRefreshableView();
		return list.getAdapter().getView(position, null, list);
	}

	private static int rows(TwitterAct act) {
		return act.tweetsList.getRefreshableView().getAdapter().getCount();
	}

	@Test
	public void tweetsOfTheFairsHashtagsAreListedWithTheirParts() throws Exception {
		// A 7×5 transparent PNG, so the loaded bitmap's size proves that the image came from this
		// file.
		File avatar = folder.newFile("pepe.png");
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", avatar);
		long now = System.currentTimeMillis();
		// Pepe's status is 3 h 1 min old and carries a mention, a hashtag and a link. Luis's is 30
		// h old and points at an avatar file that does not exist. Eva's uses #feriadecadiz, which
		// the screen is expected to leave out, hence 2 rows with Pepe's first.
		server.addStatus("pepe", "Pepe Pérez", "file://" + avatar.getAbsolutePath(),
				"Hola @ana, nos vemos en la #feriasanfernando2013 http://example.org/plano", new Date(now - 3 * HOUR - 60000));
		server.addStatus("luis", "Luis", "file://" + folder.getRoot() + "/missing.png", "Ya llega la #feriasanfernando",
				new Date(now - 30 * HOUR));
		server.addStatus("eva", "Eva", "file://" + avatar.getAbsolutePath(), "En la #feriadecadiz", new Date(now));

		TwitterAct act = openTweets();
		assertEquals(2, rows(act));
		View row = row(act, 0);
		assertEquals("Pepe Pérez", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
		// The extra minute is dropped: 3 h 1 min reads as "3 horas". Luis's status, 30 h old,
		// reads as "ayer".
		assertEquals("3 horas", ((TextView) row.findViewById(R.id.tv_tiempo)).getText().toString());
		assertEquals("@pepe", ((TextView) row.findViewById(R.id.tv_identificador)).getText().toString());
		assertEquals("ayer", ((TextView) row(act, 1).findViewById(R.id.tv_tiempo)).getText().toString());

		Spanned message = (Spanned) ((TextView) row.findViewById(R.id.tv_message)).getText();
		String text = message.toString();
		assertEquals("Hola @ana, nos vemos en la #feriasanfernando2013 http://example.org/plano", text);
		// Each colour is checked over exactly the token's characters. Mentions, hashtags and links
		// each get their own colour resource.
		assertEquals(color(act, R.color.bg_cabecera_tiempo), colorOf(message, text.indexOf("@ana"), "@ana".length()));
		assertEquals(color(act, R.color.bg_cabecera_twitter),
				colorOf(message, text.indexOf("#feria"), "#feriasanfernando2013".length()));
		int link = text.indexOf("http://");
		assertEquals(color(act, R.color.bg_cabecera_twitter_hover), colorOf(message, link, "http://example.org/plano".length()));
		// The link also carries a URLSpan whose URL is the full link text.
		URLSpan[] urls = message.getSpans(link, link + 1, URLSpan.class);
		assertEquals("http://example.org/plano", urls[0].getURL());
		// The plain leading word "Hola" (chars 0–4) has no colour span.
		assertEquals(0, message.getSpans(0, 4, ForegroundColorSpan.class).length);

		// The avatar is loaded from the status's file:// URL into the CustomImageView.
		ImageView image = shownAvatar(row);
		// Reaching 7×5 here means the bitmap was decoded from the temporary file.
		Bitmap loaded = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(7, loaded.getWidth());
		assertEquals(5, loaded.getHeight());
		// An avatar that fails to load shows the placeholder.
		assertEquals(R.drawable.thumb, shadowOf(shownAvatar(row(act, 1)).getDrawable()).getCreatedFromResId());
	}

	/** Waits until the row's avatar image is shown. */
	private static ImageView shownAvatar(View row) throws InterruptedException {
		// The visible image is the view with id imageView inside the civ_avatar view.
		ImageView image = (ImageView) row.findViewById(R.id.civ_avatar).findViewById(R.id.imageView);
		// Polls for at most 20 s. Each pass runs the main looper's pending tasks and then sleeps
		// 10 ms so that background loading can progress. If the loop times out, the assertion
		// after it fails.
		long end = System.currentTimeMillis() + 20000;
		while (image.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(View.VISIBLE, image.getVisibility());
		return image;
	}

	private static int color(TwitterAct act, int id) {
		// Forces the alpha byte to FF, so the expected colour is always opaque; for example,
		// 0x336699 becomes 0xFF336699.
		return 0xFF000000 | act.getResources().getColor(id);
	}

	/** The colour spanning exactly [start, start + length). */
	private static int colorOf(Spanned text, int start, int length) {
		// getSpans returns every span that overlaps the range. Requiring exactly one span, with
		// both ends equal to the range, rejects a span that is wider or narrower.
		ForegroundColorSpan[] spans = text.getSpans(start, start + length, ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals(start, text.getSpanStart(spans[0]));
		assertEquals(start + length, text.getSpanEnd(spans[0]));
		return spans[0].getForegroundColor();
	}

	@Test
	public void pullingUpAddsFiveAndPullingDownGoesBackToTen() {
		long now = System.currentTimeMillis();
		// 17 statuses, one per hour going back, with u0 the newest.
		for (int i = 0; i < 17; i++) {
			server.addStatus("u" + i, "Usuario " + i, "assets://none.png", "Tweet " + i + " #feriasanfernando",
					new Date(now - i * HOUR));
		}
		TwitterAct act = openTweets();
		// The first load shows 10. Pulling up adds 5 (15), then only the 2 that remain (17).
		// Pulling down reloads the newest 10, so "Tweet 0" is first again.
		assertEquals(10, rows(act));
		pull(act, false);
		assertEquals(15, rows(act));
		pull(act, false);
		assertEquals(17, rows(act));
		pull(act, true);
		assertEquals(10, rows(act));
		assertEquals("Tweet 0 #feriasanfernando",
				((TextView) row(act, 0).findViewById(R.id.tv_message)).getText().toString());
	}

	/** Drags the list from its middle 300 px down (or up) after scrolling it to that end, and lets go. */
	private static void pull(TwitterAct act, boolean down) {
		ListView list = act.tweetsList.getRefreshableView();
		// Scrolls first to the edge the pull starts from: the first row for a pull down, the last
		// row for a pull up.
		list.setSelection(down ? 0 : list.getCount() - 1);
		// Lets the selection take effect before the touches arrive.
		shadowOf(Looper.getMainLooper()).idle();
		View view = act.tweetsList;
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		float dy = down ? 300 : -300;
		// All events share downTime t. Ten moves 10 ms apart step y by 30 px from the centre to
		// the centre ± 300, and the UP at t + 110 lands on the final point.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
		// Lets the refresh started by the release finish before rows are counted.
		AppDriver.idle();
	}

	@Test
	public void aFailedSearchShowsTheToastAndEmptiesTheList() {
		server.addStatus("pepe", "Pepe", "assets://none.png", "Hola #feriasanfernando2013");
		TwitterAct act = openTweets();
		assertEquals(1, rows(act));

		// From here every request fails, so the pull-down refresh must show the
		// no_twitter_abalible toast and leave 0 rows.
		server.setFailing(true);
		pull(act, true);
		assertEquals(act.getString(R.string.no_twitter_abalible), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(act));
	}

	@Test
	public void infoIconAndATweetsIdOpenTheShareScreen() {
		server.addStatus("pepe", "Pepe", "assets://none.png", "Hola #feriasanfernando2013");
		TwitterAct act = openTweets();

		act.findViewById(R.id.iv_info).performClick();
		// getNextStartedActivity consumes the intent it returns, so the second call below sees
		// only the intent started by the row click.
		Intent share = shadowOf(act).getNextStartedActivity();
		assertEquals(TwitterLoginAct.class.getName(), share.getComponent().getClassName());
		assertEquals("#feriasanfernando2013", share.getStringExtra("text_share"));

		// Clicking a row's screen name shares the hashtag followed by that user's @name.
		row(act, 0).findViewById(R.id.tv_identificador).performClick();
		share = shadowOf(act).getNextStartedActivity();
		assertEquals(TwitterLoginAct.class.getName(), share.getComponent().getClassName());
		assertEquals("#feriasanfernando2013 @pepe", share.getStringExtra("text_share"));
	}
}
