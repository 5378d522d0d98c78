/*
 * Checks the screen that places the user's car on a map. A map click creates one draggable pin
 * with the geocoded address and saves one parking row; dragging moves and re-saves it, the info
 * window gives directions or deletes it, and landscape passes the car to MixView. Geocoder is
 * shadowed by StreetGeocoder, whose answer the address helper sets before each action.
 * openTransport resets that answer to empty, and openCar reaches the screen through the transport
 * list's car row.
 */
package es.braratra.feriasanfernando.views.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.MapDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.ra.views.MixView;
import es.braratra.feriasanfernando.views.MenuAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiCocheActTest.StreetGeocoder.class)
public class MiCocheActTest {

	/**
	 * FAIR is where the car is first placed; GATE is the target of the ignored second click, the
	 * drag and the re-placing click.
	 */
	private static final LatLng FAIR = new LatLng(36.6945, -6.1262);
	private static final LatLng GATE = new LatLng(36.6931, -6.1288);

	/** The geocoder of this host: it answers every point with the address a test sets. */
	@Implements(Geocoder.class)
	public static class StreetGeocoder {
		/**
		 * Static so the shadow and the tests share it; since it outlives a test, openTransport
		 * resets it every time.
		 */
		static List<Address> found = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Gives the same list whatever the point or maxResults, so the address depends only on
			// the last address call.
			return found;
		}
	}

	/** Job 8: a map click places the car with its address and saves it as the one row; reopening restores it. */
	@Test
	public void mapClickPlacesTheCarAndReopeningRestoresIt() {
		TransporteAct transporte = openTransport();
		MiCocheAct coche = openCar(transporte).get();
		// Set before the click because the geocoder is consulted when the car is placed.
		address("Calle Real 12", "San Fernando");

		coche.map.getOnMapClickListener().onMapClick(FAIR);
		// Only one car: a click while it stands does nothing.
		coche.map.getOnMapClickListener().onMapClick(GATE);

		Marker car = only(coche.map);
		assertEquals(coche.getString(R.string.mi_coche), car.getTitle());
		// The address lines are joined with a comma and a space, both in the snippet and in the
		// saved direccion.
		assertEquals("Calle Real 12, San Fernando", car.getSnippet());
		assertEquals(R.drawable.pin_micoche, car.getIcon().getResourceId());
		assertTrue(car.isDraggable());
		assertParking(coche, FAIR, "Calle Real 12, San Fernando");

		// The info window shows the car's title and address.
		car.showInfoWindow();
		View info = car.getInfoWindow();
		assertEquals(coche.getString(R.string.mi_coche), text(info, R.id.title));
		assertEquals("Calle Real 12, San Fernando", text(info, R.id.snippet));

		// Opening the screen again reads the saved row: the restored pin is titled mi_apar rather
		// than mi_coche, and the camera centres on it at zoom 15.
		MiCocheAct again = openCar(transporte).get();
		Marker restored = only(again.map);
		assertEquals(again.getString(R.string.mi_apar), restored.getTitle());
		assertEquals("Calle Real 12, San Fernando", restored.getSnippet());
		assertEquals(FAIR.latitude, again.map.getCameraTarget().latitude, 1e-9);
		assertEquals(15f, again.map.getCameraZoom(), 0f);
	}

	/** Dropping the dragged car saves its new place and address and follows it with the camera. */
	@Test
	public void draggingMovesTheSavedCar() {
		MiCocheAct coche = openCar(openTransport()).get();
		address("Calle Real 12");
		coche.map.getOnMapClickListener().onMapClick(FAIR);

		address("Avenida de la Feria 3");
		Marker car = only(coche.map);
		car.setPosition(GATE);
		// The test moves the marker itself and calls only onMarkerDragEnd, so the new place and
		// address are taken when the drag ends.
		coche.map.getOnMarkerDragListener().onMarkerDragEnd(car);

		assertEquals("Avenida de la Feria 3", car.getSnippet());
		assertParking(coche, GATE, "Avenida de la Feria 3");
		assertEquals(GATE.longitude, coche.map.getCameraTarget().longitude, 1e-9);
	}

	/**
	 * The info window gives directions to the car, or deletes it so that the augmented view has
	 * no mark and the next click places it anew.
	 */
	@Test
	public void infoWindowGivesDirectionsOrDeletesTheCar() {
		ActivityController<MiCocheAct> controller = openCar(openTransport());
		MiCocheAct coche = controller.get();
		// No address is set here, so the geocoder answers with the empty list that openTransport
		// left.
		coche.map.getOnMapClickListener().onMapClick(FAIR);

		// The car's info window has two actions, 0 for directions and 1 for delete; choose returns
		// the label of the one run.
		assertEquals(coche.getString(R.string.como_llegar), MapDriver.choose(coche.map, only(coche.map), 0));
		Intent directions = shadowOf(coche).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?daddr=36.6945,-6.1262", directions.getData().toString());

		assertEquals(coche.getString(R.string.borrar), MapDriver.choose(coche.map, only(coche.map), 1));
		assertTrue(coche.map.getMarkers().isEmpty());
		assertTrue(coche.getDatabaseHelper().getParkingDao().queryForAll().isEmpty());
		// The landscape turn starts MixView; once the car is deleted, its list of marks is empty.
		MapDriver.turnToLandscape(controller);
		assertTrue(((List<?>) shadowOf(coche).getNextStartedActivity().getSerializableExtra("marksListRA")).isEmpty());

		// With the car gone, a click places it again; with no geocoder result, the saved direccion
		// is empty.
		coche.map.getOnMapClickListener().onMapClick(GATE);
		assertParking(coche, GATE, "");
	}

	/** Landscape opens MixView with the car. */
	@Test
	public void landscapeOpensTheAugmentedViewWithTheCar() {
		ActivityController<MiCocheAct> controller = openCar(openTransport());
		MiCocheAct coche = controller.get();
		coche.map.getOnMapClickListener().onMapClick(FAIR);

		MapDriver.turnToLandscape(controller);

		Intent mix = shadowOf(coche).getNextStartedActivity();
		assertEquals(MixView.class.getName(), mix.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		List<MixItem> marks = (List<MixItem>) mix.getSerializableExtra("marksListRA");
		assertEquals(1, marks.size());
		assertEquals(coche.getString(R.string.mi_coche), marks.get(0).getTitle());
		assertEquals(FAIR.latitude, marks.get(0).getLatitude(), 1e-9);
	}

	private static TransporteAct openTransport() {
		StreetGeocoder.found = new ArrayList<Address>();
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_tranportes).performClick();
		return AppDriver.openNext(menu);
	}

	/** Taps the "place my car" row and builds the screen it starts. */
	private static ActivityController<MiCocheAct> openCar(TransporteAct transporte) {
		// Row 7 is the car-placing row; the view from getView carries its click handling.
		transporte.listView.getAdapter().getView(7, null, transporte.listView).performClick();
		return MapDriver.open(transporte, MiCocheAct.class);
	}

	private static void address(String... lines) {
		Address address = new Address(Locale.getDefault());
		// Each argument becomes one address line, argument i at line index i.
		for (int i = 0; i < lines.length; i++) {
			address.setAddressLine(i, lines[i]);
		}
		StreetGeocoder.found = Arrays.asList(address);
	}

	private static Marker only(GoogleMap map) {
		// Fails unless exactly one marker exists, which also checks the one-car rule.
		assertEquals(1, map.getMarkers().size());
		return map.getMarkers().get(0);
	}

	private static void assertParking(MiCocheAct coche, LatLng place, String direccion) {
		List<ParkingBO> rows = coche.getDatabaseHelper().getParkingDao().queryForAll();
		// Exactly one row, so placing or moving the car replaces the saved row rather than adding
		// another.
		assertEquals(1, rows.size());
		assertEquals(place.latitude, rows.get(0).getLatitud(), 1e-9);
		assertEquals(place.longitude, rows.get(0).getLongitud(), 1e-9);
		assertEquals(direccion, rows.get(0).getDireccion());
	}

	private static String text(View view, int id) {
		return ((android.widget.TextView) view.findViewById(id)).getText().toString();
	}
}
