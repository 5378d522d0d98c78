/*
 * Checks the Facebook sharing screen opened from the share dialog: login switches the layout and
 * shows the user's name, publishing first gets a permission and then posts the shared text, and an
 * error response shows a toast. Setup resets GraphService and the active session so each test
 * starts logged out with no posts. tap clicks a view and then waits with AppDriver.idle for
 * whatever requests the click started.
 */
package es.braratra.feriasanfernando.views.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.facebook.GraphService;
import com.facebook.Session;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.support.UiUtils;
import es.braratra.task.AsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookActTest {

	/**
	 * The text handed to the share dialog; the posted "description" must equal it exactly.
	 */
	private static final String TEXT = "Estoy en la calle Antonio Bienvenida a las 21:05";

	private FacebookAct facebook;

	@Before
	public void openFromTheShareDialog() {
		// The SDK's requests run on the app's task pool, so AppDriver.idle() waits for them too.
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.threadPoolExecutor);
		GraphService.reset("Ana Ruiz");
		// Clearing the session before the menu starts makes the screen open in its logged-out
		// layout, as the first test asserts.
		Session.setActiveSession(null);
		MenuAct menu = AppDriver.startMenu();
		UiUtils.showFacebookShareDialog(menu, TEXT);
		facebook = AppDriver.openNext(menu);
	}

	private void tap(int id) {
		facebook.findViewById(id).performClick();
		AppDriver.idle();
	}

	@Test
	public void loggedOutShowsTheLoginLayoutAndLoginShowsTheUserName() {
		assertEquals(View.VISIBLE, facebook.findViewById(R.id.ll_unlogin).getVisibility());
		assertEquals(View.GONE, facebook.findViewById(R.id.ll_login).getVisibility());

		tap(R.id.btn_login);
		assertEquals("Ana Ruiz", ((TextView) facebook.findViewById(R.id.tv_lUpdate)).getText().toString());
		assertEquals(View.VISIBLE, facebook.findViewById(R.id.ll_login).getVisibility());
		assertEquals(View.GONE, facebook.findViewById(R.id.ll_unlogin).getVisibility());
	}

	@Test
	public void publishingAsksForThePermissionThenPostsTheText() {
		tap(R.id.btn_login);
		// The first publish tap only obtains publish_actions; the asserts below show nothing is
		// posted yet, so a second tap is needed to post.
		tap(R.id.btn_twet);
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		assertTrue(GraphService.getPosts().isEmpty());

		// The tap returns before the post is sent: the request waits (up to 5 s) for the tap to end.
		CountDownLatch tapped = new CountDownLatch(1);
		// Each task still runs on the app pool but first blocks on the latch, so the test can see
		// that performClick returns before any post is made. If the latch is never released, the
		// task runs anyway after 5 seconds.
		ShadowPausedAsyncTask.overrideExecutor(command -> AsyncTask.threadPoolExecutor.execute(() -> {
			try {
				tapped.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			command.run();
		}));
		facebook.findViewById(R.id.btn_twet).performClick();
		// Checked while the request is still parked on the latch; countDown then releases it, and
		// idle waits for it to finish.
		assertTrue(GraphService.getPosts().isEmpty());
		tapped.countDown();
		AppDriver.idle();
		assertEquals(1, GraphService.getPosts().size());
		assertEquals(TEXT, GraphService.getPosts().get(0).getString("description"));
		assertEquals(facebook.getString(R.string.succes_facebook), ShadowToast.getTextOfLatestToast());
		// A successful post shows the success toast and closes the screen.
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void errorResponseShowsTheErrorToast() {
		tap(R.id.btn_login);
		tap(R.id.btn_twet);
		// The failure is armed after login and the permission tap, so it hits the posting request
		// rather than an earlier one.
		GraphService.failNextRequest("(#2) Service temporarily unavailable");
		tap(R.id.btn_twet);
		assertTrue(GraphService.getPosts().isEmpty());
		assertEquals(facebook.getString(R.string.error_facebook), ShadowToast.getTextOfLatestToast());
	}
}
