/*
 * Checks the augmented-reality view opened from the favourites map. It stores a car and two
 * favourite casetas at known offsets from a fixed device position, gives the location and sensors
 * to the Robolectric shadows, and turns the map to landscape to open MixView. It then feeds
 * accelerometer and magnetic readings and checks where MixOverlay placed each mark. The checks
 * show a horizontal field of 60 degrees spread across the overlay's full width.
 */
package es.braratra.feriasanfernando.ra.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.feriasanfernando.views.favoritos.FavoritosAct;
import es.braratra.feriasanfernando.views.favoritos.FavoritosMapAct;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MixViewTest {

	// Where the device stands
	private static final double LAT = 36.6950;
	/**
	 * The same position is given to the LocationManager as the last GPS fix, and all the marks are
	 * placed relative to it.
	 */
	private static final double LON = -6.1250;

	@Test
	public void landscapeOnFavouritesMapPlacesMarksByBearing() {
		MenuAct menu = AppDriver.startMenu();
		DatabaseHelper helper = menu.getHelper();
		// The car 111 m straight north, a favourite caseta to the north-east (bearing 22
		// degrees), another one behind (south).
		ParkingBO car = new ParkingBO();
		// 0.001 degrees of latitude is about 111 m, which is the distance the car's detail text
		// must start with.
		car.setLatitud(LAT + 0.001);
		car.setLongitud(LON);
		car.setDireccion("Calle Real");
		helper.getParkingDao().create(car);
		List<CasetaBO> casetas = helper.getCasetaDao().queryForAll();
		// Here 0.0005 degrees of longitude times cos(36.695°) ≈ 0.80 is about 0.0004, against
		// 0.001 north. atan(0.4) ≈ 22°, the bearing stated above.
		CasetaBO right = favourite(helper, casetas.get(0), LAT + 0.001, LON + 0.0005);
		CasetaBO behind = favourite(helper, casetas.get(1), LAT - 0.001, LON);

		menu.findViewById(R.id.img_favoritos).performClick();
		FavoritosAct favoritos = AppDriver.openNext(menu);
		favoritos.findViewById(R.id.iv_maps_fav).performClick();
		ActivityController<FavoritosMapAct> map = Robolectric.buildActivity(FavoritosMapAct.class,
				shadowOf(favoritos).getNextStartedActivity()).setup();
		AppDriver.idle();

		// The shadow belongs to the map activity's SensorManager, the one MixView is checked
		// against, so sensors and events added here reach it.
		ShadowSensorManager sensors = shadowOf((SensorManager) map.get().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Without a gyroscope the landscape turn only shows a toast and opens nothing, as
		// MapDriver checks.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(LAT);
		here.setLongitude(LON);
		// The fix is stamped with the current time and set before the turn, so it is present when
		// MixView opens.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		Configuration landscape = new Configuration(map.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		map.configurationChange(landscape);
		MixView mix = AppDriver.openNext(map.get());

		// Held upright in landscape with the back to the north
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 9.81f, 0, 0 }).build(), accelerometer);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic,
				heading(0)).build(), magnetic);
		float centre = mix.overlay.getWidth() / 2f;
		// A zero width would mean the overlay was never laid out, and every x check below would
		// pass against a wrong centre.
		assertTrue(centre > 0);
		MixOverlay.Placed carMark = placed(mix, mix.getString(R.string.mi_coche));
		// The car is at bearing 0 and the heading is 0, so its mark sits at the centre within one
		// pixel.
		assertEquals(centre, carMark.x, 1f);
		assertTrue(carMark.detail, carMark.detail.startsWith("111 m"));
		MixOverlay.Placed rightMark = placed(mix, right.getNombre());
		// At 22° off, x = centre + 22/60 × width ≈ centre + 0.73 × centre, well past the 0.3 ×
		// centre bound.
		assertTrue(rightMark.x > centre + 0.3f * centre);
		// The caseta to the south is 180° off, outside the view, so it gets no mark. Only the car
		// and the north-east caseta are placed.
		assertNull(placed(mix, behind.getNombre()));
		assertEquals(2, mix.overlay.placed.size());

		// Turned to 340 degrees: across north, the car stands right of centre and the caseta to the
		// north-east (42 degrees off) leaves the view.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic,
				heading(340)).build(), magnetic);
		// Bearing 0 minus heading 340 is 20° to the right, so x = centre + 20/60 × 2 × centre. The
		// caseta at 42° falls outside the ±30° span.
		assertEquals(centre + 20f / 60f * 2 * centre, placed(mix, mix.getString(R.string.mi_coche)).x, 2f);
		assertNull(placed(mix, right.getNombre()));
	}

	private static CasetaBO favourite(DatabaseHelper helper, CasetaBO caseta, double lat, double lon) {
		caseta.setFavorito(true);
		caseta.setLatitud(lat);
		caseta.setLongitud(lon);
		helper.getCasetaDao().update(caseta);
		return caseta;
	}

	// Magnetic field read by a device upright in landscape (x up) whose back points to the heading
	private static float[] heading(double degrees) {
		// The vector is {-40, 30 sin h, -30 cos h}. At 0° it is {-40, 0, -30}, and at 90° it is
		// {-40, 30, 0}.
		double h = Math.toRadians(degrees);
		return new float[] { -40f, (float) (30 * Math.sin(h)), (float) (-30 * Math.cos(h)) };
	}

	/**
	 * Returns null when no mark has this title, so callers can assert a mark is absent.
	 */
	private static MixOverlay.Placed placed(MixView mix, String title) {
		for (MixOverlay.Placed mark : mix.overlay.placed) {
			if (mark.title.equals(title)) {
				return mark;
			}
		}
		return null;
	}
}
