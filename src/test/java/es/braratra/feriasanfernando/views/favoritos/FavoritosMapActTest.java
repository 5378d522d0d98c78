/*
 * Checks the map of favourites opened from the favourites screen, with a parked car and casetas 7
 * and 9 marked. It covers one pin per item with its own icon, a camera that fits them all, the
 * four info-window actions, and the landscape turn that opens the augmented view. openMap builds
 * this state and returns the ActivityController so tests can change the configuration. The
 * MapDriver helpers read titles and icons from the map and run an info-window action by its index.
 */
package es.braratra.feriasanfernando.views.favoritos;

import static es.braratra.feriasanfernando.MapDriver.assertBounds;
import static es.braratra.feriasanfernando.MapDriver.choose;
import static es.braratra.feriasanfernando.MapDriver.icons;
import static es.braratra.feriasanfernando.MapDriver.marker;
import static es.braratra.feriasanfernando.MapDriver.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.maps.model.Marker;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.MapDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.feriasanfernando.views.facebook.FacebookAct;
import es.braratra.feriasanfernando.views.twitter.TwitterLoginAct;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritosMapActTest {

	/** Job 9's map: the car and each favourite get their pin, the camera fits them all. */
	@Test
	public void mapButtonShowsTheCarAndFavouritesWithinTheCamera() {
		FavoritosMapAct map = openMap().get();
		String car = map.getString(R.string.mi_coche);

		// Pin order follows the list sent by the favourites screen, car first; 7 and 9 get
		// different pins because one is a special service.
		assertEquals(Arrays.asList(car, "Los Salineros", "Puesto de Socorro"), titles(map.googleMap));
		assertEquals(Arrays.asList(R.drawable.pin_micoche, R.drawable.pin_fav_caseta, R.drawable.pin_fav_especial),
				icons(map.googleMap));
		assertEquals("Calle Real 1", marker(map.googleMap, car).getSnippet());
		// The expected bounds are the corners enclosing all three pins.
		assertBounds(map.googleMap.getCameraBounds(), 36.6942, -6.1262, 36.6964, -6.123);
	}

	/** A caseta's info window shares on Twitter and Facebook and asks for directions. */
	@Test
	public void infoWindowSharesAndGivesDirections() {
		FavoritosMapAct map = openMap().get();
		Marker marker = marker(map.googleMap, "Los Salineros");

		// Index 0 shares on Twitter, 1 on Facebook, 2 asks for directions, 3 removes. Each choose
		// starts one activity, which the next getNextStartedActivity consumes, so the reads must
		// follow the same order.
		choose(map.googleMap, marker, 0);
		Intent twitter = shadowOf(map).getNextStartedActivity();
		assertEquals(TwitterLoginAct.class.getName(), twitter.getComponent().getClassName());
		// Only the start is checked: the hashtag, the street phrase, the marker's snippet and the
		// caseta name in parentheses, joined by single spaces.
		assertTrue(twitter.getStringExtra("text_share").startsWith(map.getString(R.string.hastag) + " "
				+ map.getString(R.string.estoy_en_la_calle) + " " + marker.getSnippet() + " (Los Salineros) "));

		choose(map.googleMap, marker, 1);
		Intent facebook = shadowOf(map).getNextStartedActivity();
		assertEquals(FacebookAct.class.getName(), facebook.getComponent().getClassName());
		assertTrue(facebook.getStringExtra("text_share").startsWith(map.getString(R.string.estoy_en_la_calle)));

		choose(map.googleMap, marker, 2);
		// Directions put the caseta's coordinates as the destination of a maps URL.
		assertEquals("http://maps.google.com/maps?daddr=36.6964,-6.1242",
				shadowOf(map).getNextStartedActivity().getData().toString());
	}

	/**
	 * The fourth action takes a favourite off (saved, toast) and deletes the car; each pin goes,
	 * and its mark leaves the augmented view.
	 */
	@Test
	public void fourthActionRemovesTheFavouriteOrDeletesTheCar() {
		ActivityController<FavoritosMapAct> controller = openMap();
		FavoritosMapAct map = controller.get();
		DatabaseHelper helper = map.getDatabaseHelper();

		// choose returns the action's label; for a caseta, the fourth action is remove_favoritos,
		// which clears caseta 7's favourite flag in the database.
		assertEquals(map.getString(R.string.remove_favoritos), choose(map.googleMap, marker(map.googleMap, "Los Salineros"), 3));
		assertFalse(helper.getCasetaDao().queryForId(7).getFavorito());
		assertEquals(map.getString(R.string.remove_favoritos_msg), ShadowToast.getTextOfLatestToast());

		String car = map.getString(R.string.mi_coche);
		// For the car, the same fourth slot is labelled borrar and empties the parking table.
		assertEquals(map.getString(R.string.borrar), choose(map.googleMap, marker(map.googleMap, car), 3));
		assertTrue(helper.getParkingDao().queryForAll().isEmpty());

		assertEquals(Arrays.asList("Puesto de Socorro"), titles(map.googleMap));
		// After both removals, only the special service remains, both on the map and among the
		// marks sent to the augmented view.
		List<MixItem> marks = MapDriver.turnWithoutThenWithGyroscope(controller);
		assertEquals(1, marks.size());
		assertEquals("Puesto de Socorro", marks.get(0).getTitle());
	}

	/** Landscape opens MixView with the car and the favourites, or a toast without a gyroscope. */
	@Test
	public void landscapeOpensTheAugmentedViewOnlyWithAGyroscope() {
		List<MixItem> marks = MapDriver.turnWithoutThenWithGyroscope(openMap());
		// Three marks (car, caseta and special service), with the special service last, as on the
		// map.
		assertEquals(3, marks.size());
		assertEquals("Puesto de Socorro", marks.get(2).getTitle());
	}

	/** With a parked car and two favourites (one a special service), the favourites' map button opens the map. */
	private static ActivityController<FavoritosMapAct> openMap() {
		MenuAct menu = AppDriver.startMenu();
		AppDriver.parkCarAndFavour(menu, 7, 9);

		menu.findViewById(R.id.img_favoritos).performClick();
		FavoritosAct favoritos = AppDriver.openNext(menu);
		favoritos.findViewById(R.id.iv_maps_fav).performClick();
		// Builds the map activity started by the button click and returns its controller so tests
		// can rotate it.
		return MapDriver.open(favoritos, FavoritosMapAct.class);
	}
}
