/*
 * Test helper that drives the app under Robolectric from the menu screen onward. resetProcess
 * clears static state through reflection, so each test starts like a fresh process. startMenu and
 * openNext build screens and then call idle, which alternates running the main looper with
 * checking the app's AsyncTask pool until no task is left. Tests call startMenu first, seed the
 * database with parkCarAndFavour, and follow each tap with openNext.
 */
package es.braratra.feriasanfernando;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.task.AsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;

/**
 * Runs the program as Android would join it: from MenuAct (the navigation root) through the
 * screens each tap starts, letting the app's tasks finish between steps.
 */
public final class AppDriver {

	private AppDriver() {
	}

	/** Clears what the process kept from an earlier test (navigator, database helper). */
	public static void resetProcess() {
		try {
			setStatic(Class.forName("es.braratra.navigation.AppNavigator"), "instance", null);
			OpenHelperManager.setHelper(null);
			// The helper's use count is zeroed along with the helper itself, so the two stay
			// consistent.
			setStatic(OpenHelperManager.class, "instanceCount", 0);
		} catch (ReflectiveOperationException e) {
			// A missing field or denied access fails test setup at once.
			throw new IllegalStateException(e);
		}
	}

	private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Starts the menu as the program's first screen after the splash, and lets its update run. */
	public static MenuAct startMenu() {
		resetProcess();
		// setup runs create, start and resume before the activity is returned.
		MenuAct menu = Robolectric.buildActivity(MenuAct.class).setup().get();
		idle();
		return menu;
	}

	/** Stores a parked car at the fair and marks the given casetas favourite, through the app's DAOs. */
	public static void parkCarAndFavour(MenuAct menu, int... casetaIds) {
		// Uses the menu's own database helper, so the rows land in the database the screens read.
		DatabaseHelper helper = (DatabaseHelper) menu.getHelper();
		ParkingBO parking = new ParkingBO();
		parking.setLatitud(36.6945);
		parking.setLongitud(-6.1262);
		parking.setDireccion("Calle Real 1");
		helper.getParkingDao().create(parking);
		for (int id : casetaIds) {
			// Each id has to exist: queryForId returns null for an unknown id, and the next line
			// then throws NullPointerException.
			CasetaBO caseta = helper.getCasetaDao().queryForId(id);
			caseta.setFavorito(true);
			helper.getCasetaDao().update(caseta);
		}
	}

	/** Builds and shows the activity that {@code from} started last, with the intent it used. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openNext(Activity from) {
		// Takes the intent off the shadow's queue, so each started activity can be opened only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		try {
			// The component's class name picks the screen, which is built with the same intent so
			// its extras reach onCreate.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T next = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for the app's background tasks and runs what they posted to the main looper. */
	public static void idle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.threadPoolExecutor;
		// Stops polling after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// taskCount includes queued and running tasks, so equal counts mean none is in flight.
			if (pool.getCompletedTaskCount() == pool.getTaskCount()) {
				// The looper runs again because a finished task may have posted a result that
				// starts another task; the counts are then checked again to catch it.
				shadowOf(Looper.getMainLooper()).idle();
				if (pool.getCompletedTaskCount() == pool.getTaskCount()) {
					return;
				}
			}
			try {
				// Short pause before polling again while tasks still run.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and stops waiting without raising the timeout
				// error.
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("background tasks did not finish");
	}
}
