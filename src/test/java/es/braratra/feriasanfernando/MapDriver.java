/*
 * Helpers shared by the map-screen tests. open builds the activity from the intent the previous
 * screen started, and keeps the ActivityController so the caller can later send configuration
 * changes. marker, titles and icons read the markers in the order the map returns them. choose
 * taps an info window and picks an item in the dialog it opens. The turn helpers run a landscape
 * change against the screen's SensorManager. They first check the case with no gyroscope, then add
 * one and check that MixView opens.
 */
package es.braratra.feriasanfernando;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.ra.views.MixView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * What the user does on a map screen: opens it keeping its controller (to turn it), clicks a
 * marker's info window and picks an action, and turns the device.
 */
public final class MapDriver {

	/**
	 * Static helpers only; never instantiated.
	 */
	private MapDriver() {
	}

	/** Builds the map screen that {@code from} started last, with the intent it used. */
	public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// This takes the intent off the shadow's queue, so one started activity can be opened only
		// once. If nothing was started it is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the whole create, start and resume sequence. The controller is returned, not
		// the activity, because turnToLandscape needs it.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		AppDriver.idle();
		return controller;
	}

	/**
	 * Returns the first marker whose title matches exactly. With no match it throws
	 * AssertionError, so a missing pin fails the test here rather than with a null later.
	 */
	public static Marker marker(GoogleMap map, String title) {
		for (Marker marker : map.getMarkers()) {
			if (title.equals(marker.getTitle())) {
				return marker;
			}
		}
		throw new AssertionError("no marker " + title);
	}

	public static List<String> titles(GoogleMap map) {
		List<String> titles = new ArrayList<String>();
		for (Marker marker : map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		return titles;
	}

	/**
	 * Gives the icon resource IDs in the same order as titles, so the two lists can be compared
	 * index by index.
	 */
	public static List<Integer> icons(GoogleMap map) {
		List<Integer> icons = new ArrayList<Integer>();
		for (Marker marker : map.getMarkers()) {
			icons.add(marker.getIcon().getResourceId());
		}
		return icons;
	}

	/** Clicks the marker's info window and picks an action; gives that action's label. */
	public static String choose(GoogleMap map, Marker marker, int which) {
		// Calls the map's listener directly, the same as a tap on the info window. The newest
		// alert dialog is then taken to be the action list it opened.
		map.getOnInfoWindowClickListener().onInfoWindowClick(marker);
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		// The label is read before the click because picking an item may dismiss the dialog.
		String label = dialog.getItems()[which].toString();
		dialog.clickOnItem(which);
		return label;
	}

	public static void turnToLandscape(ActivityController<?> controller) {
		// Copies the current configuration so that only the orientation differs and the activity's
		// own object is not changed.
		Configuration config = new Configuration(controller.get().getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
	}

	/**
	 * Turns the screen without a gyroscope (a toast, back to portrait, nothing opened), then with
	 * one; gives the marks of the MixView that opened.
	 */
	@SuppressWarnings("unchecked")
	public static List<MixItem> turnWithoutThenWithGyroscope(ActivityController<?> controller) {
		Activity screen = controller.get();
		// The first turn happens while the SensorManager still has no gyroscope. The screen must
		// show the no_giroscopio toast, lock itself back to portrait and start nothing.
		turnToLandscape(controller);
		assertEquals(screen.getString(R.string.no_giroscopio), ShadowToast.getTextOfLatestToast());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// Adding the sensor to the same SensorManager the screen queries makes the second turn
		// take the gyroscope branch.
		shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
		turnToLandscape(controller);
		Intent mix = shadowOf(screen).getNextStartedActivity();
		assertEquals(MixView.class.getName(), mix.getComponent().getClassName());
		// The unchecked cast assumes the screen put a List of MixItem under marksListRA.
		return (List<MixItem>) mix.getSerializableExtra("marksListRA");
	}

	/**
	 * Compares each corner coordinate to within 1e-9 degrees, so a bounds that is off in any
	 * single edge fails.
	 */
	public static void assertBounds(LatLngBounds bounds, double south, double west, double north, double east) {
		assertEquals(south, bounds.southwest.latitude, 1e-9);
		assertEquals(west, bounds.southwest.longitude, 1e-9);
		assertEquals(north, bounds.northeast.latitude, 1e-9);
		assertEquals(east, bounds.northeast.longitude, 1e-9);
	}
}
