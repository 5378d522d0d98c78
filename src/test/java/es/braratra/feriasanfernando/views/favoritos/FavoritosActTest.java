/*
 * Checks the favourites screen. The list shows sections for a parked car, favourite casetas and
 * the fixed phone list; phone rows confirm before dialling, and map taps send the chosen casetas
 * to the map screen. Rows are read by asking the adapter for fresh views, so no layout pass is
 * needed. Map intents are checked through the serialized "casetasList" extra, read by casetas and
 * nombres.
 */
package es.braratra.feriasanfernando.views.favoritos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.views.MenuAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritosActTest {

	/** Job 9: with no car and no favourites only the phones show; a phone asks, then dials; the map button refuses. */
	@Test
	public void phonesAskBeforeDiallingAndTheEmptyMapIsRefused() {
		FavoritosAct favoritos = open(AppDriver.startMenu());
		ListView list = favoritos.listView;
		assertEquals(favoritos.getString(R.string.telefonos_interes), text(list, 0, R.id.tv_titulo));
		// With no car and no favourites, the list is the phones header plus its rows: 16 - 1
		// header = 15 phones.
		assertEquals(16, list.getAdapter().getCount());
		assertEquals("ATENCIÓN AL CIUDADANO", text(list, 1, R.id.tv_titulo));

		// "no" closes the question without dialling.
		row(list, 1).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle lets the button's handler run before its effects are checked.
		AppDriver.idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(favoritos).getNextStartedActivity());

		row(list, 1).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		// The positive button fills the dialer with ACTION_DIAL rather than placing a call; the
		// number comes from the row clicked.
		Intent dial = shadowOf(favoritos).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:956 944 000", dial.getData().toString());

		// With nothing to show, the map button gives a toast and starts nothing.
		favoritos.findViewById(R.id.iv_maps_fav).performClick();
		assertEquals(favoritos.getString(R.string.error_map_favoritos), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(favoritos).getNextStartedActivity());
	}

	/** Job 9: the car and a favourite caseta get their sections; each opens the map with itself, the button with all. */
	@Test
	public void carAndFavouriteOpenTheMap() {
		MenuAct menu = AppDriver.startMenu();
		// The car and caseta 7 are stored before the favourites screen opens, so its list includes
		// them.
		AppDriver.parkCarAndFavour(menu, 7);

		FavoritosAct favoritos = open(menu);
		ListView list = favoritos.listView;
		// Sections are a header followed by rows: car header 0 and car row 1, casetas header 2 and
		// caseta row 3, phones from 4; 20 = 2 + 2 + 16.
		assertEquals(favoritos.getString(R.string.dond_esta_mi_coch), text(list, 0, R.id.tv_titulo));
		assertEquals(favoritos.getString(R.string.mis_casetas), text(list, 2, R.id.tv_titulo));
		assertEquals(favoritos.getString(R.string.telefonos_interes), text(list, 4, R.id.tv_titulo));
		assertEquals(20, list.getAdapter().getCount());

		row(list, 1).performClick();
		// The car row sends a one-item list built from the parking record, named with mi_apar.
		List<CasetaBO> car = casetas(shadowOf(favoritos).getNextStartedActivity());
		assertEquals(1, car.size());
		assertEquals(favoritos.getString(R.string.mi_apar), car.get(0).getNombre());
		assertEquals("Calle Real 1", car.get(0).getInformacion());
		assertEquals(36.6945, car.get(0).getLatitud(), 1e-9);

		row(list, 3).performClick();
		Intent one = shadowOf(favoritos).getNextStartedActivity();
		assertEquals(FavoritosMapAct.class.getName(), one.getComponent().getClassName());
		assertEquals(Arrays.asList("Los Salineros"), nombres(casetas(one)));

		// The map button sends the car first, named mi_coche here rather than mi_apar, then the
		// favourites.
		favoritos.findViewById(R.id.iv_maps_fav).performClick();
		assertEquals(Arrays.asList(favoritos.getString(R.string.mi_coche), "Los Salineros"),
				nombres(casetas(shadowOf(favoritos).getNextStartedActivity())));
	}

	private static FavoritosAct open(MenuAct menu) {
		menu.findViewById(R.id.img_favoritos).performClick();
		// openNext returns the activity started by the click on the menu icon.
		return AppDriver.openNext(menu);
	}

	private static View row(ListView list, int position) {
		// Passing no recycled view gives a fresh row each call, independent of what the ListView
		// has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/**
	 * The cast is unchecked because the extra comes back as a Serializable; a wrong element type
	 * fails only when an element is used.
	 */
	@SuppressWarnings("unchecked")
	private static List<CasetaBO> casetas(Intent intent) {
		return (List<CasetaBO>) intent.getSerializableExtra("casetasList");
	}

	private static List<String> nombres(List<CasetaBO> casetas) {
		List<String> nombres = new ArrayList<String>();
		for (CasetaBO caseta : casetas) {
			nombres.add(caseta.getNombre());
		}
		return nombres;
	}
}
