/*
 * Checks the agenda. The day list comes from table dia in order, and a day opens AgendaDetalleAct
 * with that day's events. The place line appears only when the event has a non-empty place,
 * including when a row view is reused.
 */
package es.braratra.feriasanfernando.views.agenda;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgendaActTest {

	/** Job 3: the days of table dia; a day opens its own events, the place only when there is one. */
	@Test
	public void dayOpensItsEventsWithPlaceOnlyWhenGiven() {
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_agenda).performClick();
		AgendaAct agenda = AppDriver.openNext(menu);

		// texts builds each row through the adapter, so this checks the adapter's data and order,
		// not what the ListView has on screen.
		assertEquals(List.of("Miércoles 29 de mayo", "Jueves 30 de mayo", "Viernes 31 de mayo",
				"Sábado 1 de junio"), texts(agenda.listView, R.id.tv_nombre));

		// The row comes straight from the adapter, not from the list. This click can open the
		// detail only if the adapter sets the row's own click handler.
		row(agenda.listView, 0).performClick();
		AgendaDetalleAct detalle = AppDriver.openNext(agenda);

		assertEquals("Miércoles 29 de mayo", ((TextView) detalle.findViewById(R.id.tv_sub_text)).getText().toString());
		assertEquals(List.of("21:30 horas", "23:00 horas", "23:30 horas"), texts(detalle.listView, R.id.tv_hora));
		assertEquals(List.of("Pregón de la feria", "Encendido del alumbrado", "Baile en las casetas"),
				texts(detalle.listView, R.id.tv_desc));
		// A place (37), a NULL place (38) and an empty one (44).
		TextView lugar = row(detalle.listView, 0).findViewById(R.id.tv_lugar);
		// The place text is the lugar string, a space, and the place.
		assertEquals(View.VISIBLE, lugar.getVisibility());
		assertEquals(detalle.getString(R.string.lugar) + " Caseta Municipal", lugar.getText().toString());
		assertEquals(View.GONE, row(detalle.listView, 1).findViewById(R.id.tv_lugar).getVisibility());
		assertEquals(View.GONE, row(detalle.listView, 2).findViewById(R.id.tv_lugar).getVisibility());
		// A row that showed a place, reused for an event without one, hides it.
		View recycled = detalle.listView.getAdapter().getView(1, row(detalle.listView, 0), detalle.listView);
		assertEquals(View.GONE, recycled.findViewById(R.id.tv_lugar).getVisibility());
	}

	/**
	 * convertView is null, so every call inflates a new row.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> texts(ListView list, int id) {
		Adapter adapter = list.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return texts;
	}
}
