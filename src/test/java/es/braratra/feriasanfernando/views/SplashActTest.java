/*
 * Checks the launch sequence. SplashAct shows the app name and starts MenuAct only after a delay,
 * finishing itself. On its first start the menu applies an update to the event table and stores
 * key_first_update as true. A later menu start skips the update.
 */
package es.braratra.feriasanfernando.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.EventoBO;
import es.braratra.support.PreferenceStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

	@Test
	public void splashOpensMenuWhichRunsTheFirstUpdateOnce() {
		AppDriver.resetProcess();
		SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
		assertTrue(hasText(splash.getWindow().getDecorView(), splash.getString(R.string.app_name)));

		// At 1900 ms nothing has started yet; a further 200 ms brings the start. The hand-off
		// therefore falls between 1900 and 2100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// peek leaves the intent in the queue so openNext can still use it.
		Intent next = shadowOf(splash).peekNextStartedActivity();
		assertEquals(MenuAct.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MenuAct menu = AppDriver.openNext(splash);
		assertTrue(menu.navigator.isActive());
		RuntimeExceptionDao<EventoBO, Integer> eventos = ((DatabaseHelper) menu.getHelper()).getEventoDao();
		// After the first update, event 63 must be gone and events 39 and 52 must hold the values
		// checked here.
		assertNull(eventos.queryForId(63));
		assertEquals("17:00 horas", eventos.queryForId(39).getHora());
		assertEquals("Plaza de toros", eventos.queryForId(52).getLugar());
		assertEquals(Boolean.TRUE, PreferenceStore.getPreference(menu, "key_first_update", Boolean.class));

		// Stored as done, the update does not run on the next start of the menu.
		EventoBO evento = eventos.queryForId(39);
		// The row is changed by hand. If it stays at 18:00 after a second menu start, the stored
		// flag stopped the update from running again.
		evento.setHora("18:00 horas");
		eventos.update(evento);
		Robolectric.buildActivity(MenuAct.class).setup();
		AppDriver.idle();
		assertEquals("18:00 horas", eventos.queryForId(39).getHora());
	}

	/**
	 * Depth-first search. A TextView answers by exact text and ends that branch, and the first
	 * match in any child returns true.
	 */
	private static boolean hasText(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (hasText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
