/*
 * Checks the search form. The name box suggests only ordinary caseta names. A search with neither
 * a street nor enough letters shows a toast and starts nothing. Picking a street loads its
 * numbers, and a search starts BuscadorMapAct with the casetas it found in casetasList. The plan
 * row opens PlanoAct.
 */
package es.braratra.feriasanfernando.views.buscador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuscadorActTest {

	/**
	 * Job 4: the street loads its numbers, the name box suggests caseta names, a search needs a
	 * street or 3+ letters and opens the map with what it found; the plan row opens the plan.
	 */
	@Test
	public void searchFormFindsCasetasAndOpensTheMap() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_buscar).performClick();
		BuscadorAct buscador = AppDriver.openNext(menu);

		// Suggestions: the names of the casetas that are not special services.
		ListAdapter names = buscador.casetaInput.getAdapter();
		List<Object> suggested = new ArrayList<Object>();
		for (int i = 0; i < names.getCount(); i++) {
			suggested.add(names.getItem(i));
		}
		assertTrue(suggested.contains("Los Salineros"));
		assertFalse(suggested.contains("Puesto de Socorro"));

		// Too short and no street: a toast, no search.
		buscador.casetaInput.setText("Sa");
		buscador.findViewById(R.id.btn_buscar).performClick();
		AppDriver.idle();
		assertEquals(buscador.getString(R.string.error_buscar_caseta), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(buscador).getNextStartedActivity());

		// Three letters are enough.
		buscador.casetaInput.setText("Salin");
		buscador.findViewById(R.id.btn_buscar).performClick();
		AppDriver.idle();
		assertEquals(Arrays.asList("Los Salineros"), nombres(shadowOf(buscador).getNextStartedActivity()));

		// A street alone is enough, and it loads that street's numbers.
		buscador.casetaInput.setText("");
		buscador.findViewById(R.id.ll_calle).performClick();
		AlertDialog calles = (AlertDialog) ShadowDialog.getLatestDialog();
		// The street is picked by its label, whatever its position in the list. If the label is
		// missing, indexOf gives -1 and the click fails.
		shadowOf(calles).clickOnItem(Arrays.asList(shadowOf(calles).getItems()).indexOf("Calle Salinas"));
		// The choice takes effect only after the dialog's positive button is pressed.
		calles.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
		buscador.findViewById(R.id.ll_num).performClick();
		ShadowAlertDialog numeros = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("10", "12"), Arrays.asList(numeros.getItems()));
		// The numbers dialog is closed without a pick, so the search is by street only.
		ShadowDialog.getLatestDialog().dismiss();

		buscador.findViewById(R.id.btn_buscar).performClick();
		AppDriver.idle();
		Intent map = shadowOf(buscador).getNextStartedActivity();
		assertEquals(BuscadorMapAct.class.getName(), map.getComponent().getClassName());
		// The street alone returns both casetas on it, in this order.
		assertEquals(Arrays.asList("Los Salineros", "Peña Sevillista Isleña"), nombres(map));

		buscador.findViewById(R.id.ll_url).performClick();
		assertEquals(PlanoAct.class.getName(), shadowOf(buscador).getNextStartedActivity().getComponent().getClassName());
	}

	@SuppressWarnings("unchecked")
	private static List<String> nombres(Intent intent) {
		List<String> nombres = new ArrayList<String>();
		for (CasetaBO caseta : (List<CasetaBO>) intent.getSerializableExtra("casetasList")) {
			nombres.add(caseta.getNombre());
		}
		return nombres;
	}
}
