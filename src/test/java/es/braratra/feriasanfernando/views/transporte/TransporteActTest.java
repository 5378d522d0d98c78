/*
 * Checks the transport screens: the line list with its fixed real-time and car rows, a line's
 * timetable and its stops both ways, the special lines, and the stop search with its autocomplete
 * and rejections. Each screen is reached by clicking a fresh adapter row view and taking the
 * started activity with openNext. titles and text read rows the same way, so positions in the
 * asserts are adapter positions, headers included.
 */
package es.braratra.feriasanfernando.views.transporte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransporteActTest {

	private static TransporteAct openTransport() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_tranportes).performClick();
		return AppDriver.openNext(menu);
	}

	/** Job 7: every line, the real-time and car rows; a line opens its timetable and stops both ways. */
	@Test
	public void lineOpensItsTimetableAndStopsBothWays() {
		TransporteAct transporte = openTransport();
		// Eight rows: a header, three lines, the real-time header and its row, and the car header
		// and its row; positions 5 and 7 are the fixed rows the other tests click.
		assertEquals(Arrays.asList(transporte.getString(R.string.servicio_autobuses), "Línea A", "Línea B",
				"Línea C", transporte.getString(R.string.tiempo_real), transporte.getString(R.string.bus_time_real),
				transporte.getString(R.string.mi_apar), transporte.getString(R.string.posiciona_coche)),
				titles(transporte.listView));
		assertEquals("Parque - Feria", text(row(transporte.listView, 1), R.id.tv_descripcion));
		// A row that hid the real-time entry's description shows a line's description again when reused.
		View recycled = transporte.listView.getAdapter().getView(5, row(transporte.listView, 1), transporte.listView);
		assertEquals(View.VISIBLE, transporte.listView.getAdapter().getView(2, recycled, transporte.listView)
				.findViewById(R.id.tv_descripcion).getVisibility());

		row(transporte.listView, 1).performClick();
		TransporteDetalleAct detalle = AppDriver.openNext(transporte);

		// The null at position 1 is the timetable row, which has no tv_titulo; the ida and vuelta
		// headers each precede the stops for that direction.
		assertEquals(Arrays.asList(detalle.getString(R.string.horarios), null, detalle.getString(R.string.ida),
				"Parque Almirante Laulhé", "Plaza del Rey", "Calle Real (Ayuntamiento)", "Recinto Ferial",
				detalle.getString(R.string.vuelta), "Recinto Ferial", "Plaza de la Iglesia", "Parque Almirante Laulhé"),
				titles(detalle.listView));
		// tv_j_ps_1 on the timetable row holds a departure; line C's row is checked the same way
		// below.
		assertEquals("Parque 22.20 h", text(row(detalle.listView, 1), R.id.tv_j_ps_1));
	}

	/** The car row opens MiCocheAct; the real-time row lists the special lines, line C's timetable. */
	@Test
	public void fixedRowsOpenSpecialLinesAndMyCar() {
		TransporteAct transporte = openTransport();
		// Only the intent is read; the car screen itself is not built here.
		row(transporte.listView, 7).performClick();
		assertEquals(MiCocheAct.class.getName(),
				shadowOf(transporte).getNextStartedActivity().getComponent().getClassName());

		row(transporte.listView, 5).performClick();
		TransporteLineasAct lineas = AppDriver.openNext(transporte);
		assertEquals(Arrays.asList(lineas.getString(R.string.trans_ser_esp), "Línea C"), titles(lineas.listView));

		row(lineas.listView, 1).performClick();
		TransporteDetalleAct detalle = AppDriver.openNext(lineas);
		assertEquals("Casería 22.20 h", text(row(detalle.listView, 1), R.id.tv_j_ps_1));
	}

	/** The stop search autocompletes stop names and lists the lines serving the matches, urban and special apart. */
	@Test
	public void stopSearchListsServingLinesUrbanAndSpecialApart() {
		TransporteAct transporte = openTransport();
		// Before anything is typed, the autocomplete adapter holds 9 stop names.
		assertEquals(9, transporte.searchBox.getAdapter().getCount());

		// Lower-case "real" still finds the stop whose name has "Real", as the line rows below
		// show.
		transporte.searchBox.setText("real");
		transporte.findViewById(R.id.iv_buscar).performClick();
		AppDriver.idle();
		TransporteLineasAct lineas = AppDriver.openNext(transporte);

		// Matches are grouped, urban lines under one header and special lines under another, and
		// each line row shows the matched stop as its description.
		assertEquals(Arrays.asList(lineas.getString(R.string.trans_autobuses_urbanos), "Línea A",
				lineas.getString(R.string.trans_ser_esp), "Línea C"), titles(lineas.listView));
		assertEquals("Calle Real (Ayuntamiento)", text(row(lineas.listView, 1), R.id.tv_descripcion));
	}

	/** Fewer than 2 letters, or no stop matching, gives its toast and opens nothing. */
	@Test
	public void stopSearchRejectsShortOrUnknownText() {
		TransporteAct transporte = openTransport();
		// One letter is below the 2-letter minimum, so the length toast shows and nothing opens.
		search(transporte, "r");
		assertEquals(transporte.getString(R.string.error_longitud_parada), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(transporte).getNextStartedActivity());

		// Two letters pass the length check but match no stop.
		search(transporte, "zz");
		assertEquals(transporte.getString(R.string.error_encontrar_parada), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(transporte).getNextStartedActivity());
	}

	private static void search(TransporteAct transporte, String text) {
		transporte.searchBox.setText(text);
		transporte.findViewById(R.id.iv_buscar).performClick();
		AppDriver.idle();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		TextView view = row.findViewById(id);
		// Returns null when the row lacks the TextView, which lets titles record rows without a
		// title, such as the timetable row.
		return view == null ? null : view.getText().toString();
	}

	private static List<String> titles(ListView list) {
		Adapter adapter = list.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(text(row(list, i), R.id.tv_titulo));
		}
		return titles;
	}
}
