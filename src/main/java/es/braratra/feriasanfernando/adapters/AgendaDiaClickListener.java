/*
 * Handles a tap on one agenda row by opening AgendaDetalleAct for the day captured when the row
 * was bound.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.bo.DiaBO;
import es.braratra.feriasanfernando.views.agenda.AgendaDetalleAct;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

final class AgendaDiaClickListener implements View.OnClickListener {

	final AgendaAdapter owner;
	private final DiaBO dia;

	AgendaDiaClickListener(AgendaAdapter owner, DiaBO dia) {
		this.owner = owner;
		this.dia = dia;
	}

	@Override
	public final void onClick(View v) {
		// Construyendo parámetros.
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// The detail screen receives the DiaBO under the key "dia".
		parameters.put("dia", this.dia);

		// Lanzando la actividad.
		owner.navigator
				.setTransition(TransitionType.slideToRight);
		// The transition is set before pushActivity, so this push slides to the right.
		owner.navigator.pushActivity(owner.activity,
				parameters, AgendaDetalleAct.class);
	}
}
