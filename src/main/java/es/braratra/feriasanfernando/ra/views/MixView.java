/*
 * Shows the marks passed in the intent over an overlay, each placed from the device location and
 * the compass heading. onCreate copies the marks and builds the overlay. onResume registers the
 * accelerometer and magnetic field listeners and the GPS and network location updates, and onPause
 * removes them all, so updates arrive only while the screen is in front. Each new heading, each
 * new location and each resume calls overlay.place with the marks, the location and the heading,
 * and either of the last two may still be null.
 */
package es.braratra.feriasanfernando.ra.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import es.braratra.base.BaseControllerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Augmented reality view, opened by the map screens when turned to landscape with the marks under
 * "marksListRA". Each mark is shown over the screen with its title and its distance from the
 * device's last known location, across the screen by its bearing against the compass heading.
 * The heading is where the back of the device points, from the accelerometer and the magnetic
 * field sensor. Back goes through the navigator, as on the other screens.
 */
public class MixView extends BaseControllerActivity implements SensorEventListener, LocationListener {

	/**
	 * Filled once in onCreate and passed unchanged to every placement; it stays empty when the
	 * intent carries no list.
	 */
	private final List<MixItem> marks = new ArrayList<MixItem>();

	private SensorManager sensorManager;

	private LocationManager locationManager;

	/**
	 * Latest accelerometer reading, copied from the event so later events cannot change it; null
	 * until the first reading arrives.
	 */
	private float[] gravity;

	/**
	 * Latest magnetic field reading, copied the same way; the heading needs both this and gravity.
	 */
	private float[] geomagnetic;

	/**
	 * Newest fix: seeded in onResume from the last known locations and replaced by each update;
	 * null when no provider has one.
	 */
	Location location;

	/** Compass heading in degrees from north, null until both sensors have reported. */
	Float heading;

	MixOverlay overlay;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map screens may pass no list (nothing loaded yet): then there is nothing to show.
		List<MixItem> given = (List<MixItem>) getIntent().getSerializableExtra("marksListRA");
		if (given != null) {
			marks.addAll(given);
		}
		overlay = new MixOverlay(this);
		setContentView(overlay);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Taken from the application, so the updates it holds do not keep this screen alive.
		locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// A missing sensor is skipped; without either sensor no heading is ever derived and it
		// stays null.
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
		if (magnetic != null) {
			sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
		}
		// Start from the newest fix any provider kept, then follow the enabled providers.
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		// Asked once per resume, so a provider enabled later gets no updates until the next
		// resume.
		List<String> enabled = locationManager.getProviders(true);
		for (String provider : providers) {
			Location last = locationManager.getLastKnownLocation(provider);
			// Keeps the fix with the later time. For example, a GPS fix at 1000 ms replaces none,
			// and a network fix at 900 ms is then dropped.
			if (last != null && (location == null || last.getTime() > location.getTime())) {
				location = last;
			}
			if (enabled.contains(provider)) {
				// Asks for at most one update per 1000 ms and per 1 m of movement, delivered to
				// onLocationChanged.
				locationManager.requestLocationUpdates(provider, 1000, 1, this);
			}
		}
		// Places the marks once before any sensor event, using the cached location and the heading
		// kept from before the pause.
		overlay.place(marks, location, heading);
	}

	@Override
	protected void onPause() {
		// One call removes this listener from both sensors.
		sensorManager.unregisterListener(this);
		locationManager.removeUpdates(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			gravity = event.values.clone();
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = event.values.clone();
		}
		// getRotationMatrix fills this 3x3 row-major matrix and returns false when the two
		// readings give no usable matrix; no heading is set in that case.
		float[] rotation = new float[9];
		if (gravity != null && geomagnetic != null && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			// The back of the device (device axis -z) in world axes is (-r[2], -r[5], -r[8]) (east,
			// north, up); its compass heading does not depend on how the screen is turned.
			heading = Float.valueOf((float) ((Math.toDegrees(Math.atan2(-rotation[2], -rotation[5])) + 360) % 360));
			overlay.place(marks, location, heading);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		// The heading stays as it was; only the location changes before the marks are placed
		// again.
		location = newLocation;
		overlay.place(marks, location, heading);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
