/*
 * Tests BuscadorMapAct through the real flow. The search helper types a name in BuscadorAct,
 * presses search and opens the started map. The tests then check the markers (order, icon,
 * snippet, position) and the camera bounds, both with results and without. They check the four
 * info-window actions and the landscape hand-off to MixView. The database is changed through the
 * menu's DatabaseHelper before searching, so the map reads those values.
 */
package es.braratra.feriasanfernando.views.buscador;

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
import es.braratra.feriasanfernando.bo.CasetaBO;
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
public class BuscadorMapActTest {

	/** Job 5: one pin per found caseta, its icon by the favourite flag, the camera on their bounds. */
	@Test
	public void searchShowsOnePinPerCasetaAndFitsTheCamera() {
		MenuAct menu = AppDriver.startMenu();
		DatabaseHelper helper = (DatabaseHelper) menu.getHelper();
		// Caseta 6 is marked as favourite. The icon list below expects the favourite pin only on
		// the second result.
		CasetaBO favourite = helper.getCasetaDao().queryForId(6);
		favourite.setFavorito(true);
		helper.getCasetaDao().update(favourite);

		BuscadorMapAct map = search(menu, "Peña").get();

		assertEquals(Arrays.asList("Peña Flamenca La Isleña", "Peña Cultural El Cante", "Peña Sevillista Isleña"),
				titles(map.googleMap));
		// Icons line up with the titles above. Only the favourite gets pin_fav_caseta.
		assertEquals(Arrays.asList(R.drawable.pin_caseta, R.drawable.pin_fav_caseta, R.drawable.pin_caseta),
				icons(map.googleMap));
		Marker cante = marker(map.googleMap, "Peña Cultural El Cante");
		assertEquals("Calle Real de la Feria 5", cante.getSnippet());
		assertEquals(36.69555, cante.getPosition().latitude, 1e-9);
		// Expected bounds around the three found casetas.
		assertBounds(map.googleMap.getCameraBounds(), 36.6935, -6.1281, 36.69665, -6.1239);
	}

	/** A search finding nothing shows no pin and the fair's box. */
	@Test
	public void noResultsShowTheFairBox() {
		BuscadorMapAct map = search(AppDriver.startMenu(), "zzz").get();
		assertTrue(map.googleMap.getMarkers().isEmpty());
		// With no markers the camera falls back to a fixed box instead of bounds built from
		// results.
		assertBounds(map.googleMap.getCameraBounds(), 36.692631, -6.129255, 36.69812, -6.121466);
	}

	/** The info window shares on Twitter and Facebook with the caseta's text, and asks for directions. */
	@Test
	public void infoWindowSharesAndGivesDirections() {
		BuscadorMapAct map = search(AppDriver.startMenu(), "Salin").get();
		Marker marker = marker(map.googleMap, "Los Salineros");

		// Action 0 is Twitter. The shared text is checked only up to a_las, because it goes on
		// after that.
		choose(map.googleMap, marker, 0);
		Intent twitter = shadowOf(map).getNextStartedActivity();
		assertEquals(TwitterLoginAct.class.getName(), twitter.getComponent().getClassName());
		assertTrue(twitter.getStringExtra("text_share").startsWith(map.getString(R.string.hastag) + " "
				+ map.getString(R.string.estoy_en_la_calle) + " " + marker.getSnippet() + " (Los Salineros) "
				+ map.getString(R.string.a_las) + " "));

		choose(map.googleMap, marker, 1);
		Intent facebook = shadowOf(map).getNextStartedActivity();
		assertEquals(FacebookAct.class.getName(), facebook.getComponent().getClassName());
		assertTrue(facebook.getStringExtra("text_share").startsWith(map.getString(R.string.estoy_en_la_calle) + " "
				+ marker.getSnippet() + " " + map.getString(R.string.a_las) + " "));

		// Action 2 starts a VIEW intent whose daddr is built from the caseta's coordinates.
		choose(map.googleMap, marker, 2);
		Intent directions = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?daddr=36.6964,-6.1242", directions.getData().toString());
	}

	/** The fourth action adds, then removes, the favourite: saved, the pin swapped, a toast each time. */
	@Test
	public void favouriteToggleIsSavedAndSwapsThePin() {
		MenuAct menu = AppDriver.startMenu();
		DatabaseHelper helper = (DatabaseHelper) menu.getHelper();
		// A caseta whose favourite flag is NULL counts as not favourite.
		CasetaBO salineros = helper.getCasetaDao().queryForId(7);
		// A NULL favourite flag is stored, to test that it is treated the same as false.
		salineros.setFavorito(null);
		helper.getCasetaDao().update(salineros);
		BuscadorMapAct map = search(menu, "Salin").get();
		assertEquals(Arrays.asList(R.drawable.pin_caseta), icons(map.googleMap));

		// The label at index 3 depends on the current state: add while not favourite. The pick
		// saves the flag, swaps the pin and shows a toast.
		assertEquals(map.getString(R.string.add_favoritos), choose(map.googleMap, marker(map.googleMap, "Los Salineros"), 3));
		assertTrue(helper.getCasetaDao().queryForId(7).getFavorito());
		assertEquals(Arrays.asList(R.drawable.pin_fav_caseta), icons(map.googleMap));
		assertEquals(map.getString(R.string.add_favoritos_msg), ShadowToast.getTextOfLatestToast());

		// After the add, the same index reads remove. Picking it clears the flag and restores the
		// plain pin.
		assertEquals(map.getString(R.string.remove_favoritos), choose(map.googleMap, marker(map.googleMap, "Los Salineros"), 3));
		assertFalse(helper.getCasetaDao().queryForId(7).getFavorito());
		assertEquals(Arrays.asList(R.drawable.pin_caseta), icons(map.googleMap));
		assertEquals(map.getString(R.string.remove_favoritos_msg), ShadowToast.getTextOfLatestToast());
	}

	/** Landscape opens MixView with the casetas found, or a toast without a gyroscope. */
	@Test
	public void landscapeOpensTheAugmentedViewOnlyWithAGyroscope() {
		List<MixItem> marks = MapDriver.turnWithoutThenWithGyroscope(search(AppDriver.startMenu(), "Peña"));
		assertEquals(3, marks.size());
		// The marks keep the order of the search results, the same as the markers.
		assertEquals("Peña Flamenca La Isleña", marks.get(0).getTitle());
	}

	/**
	 * Each call clicks the menu's search icon again, so any menu can be reused. The map opened is
	 * the one BuscadorAct started for this text.
	 */
	private static ActivityController<BuscadorMapAct> search(MenuAct menu, String text) {
		menu.findViewById(R.id.img_buscar).performClick();
		BuscadorAct buscador = AppDriver.openNext(menu);
		buscador.casetaInput.setText(text);
		buscador.findViewById(R.id.btn_buscar).performClick();
		AppDriver.idle();
		return MapDriver.open(buscador, BuscadorMapAct.class);
	}
}
