/*
 * A click listener bound to one line: it packs the line into a parameter map and asks the
 * adapter's navigator to push the line detail activity. It reads the navigator and activity from
 * the adapter at click time, not at construction, so the adapter must have both set before any
 * click.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.views.transporte.TransporteDetalleAct;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

/**
 * Opens the line detail screen for one LineaBO through the owner adapter's navigator and activity.
 */
final class LineaFavoritoClickListener implements View.OnClickListener {

	final LineaFavoritoAdapter owner;
	private final LineaBO linea;

	LineaFavoritoClickListener(LineaFavoritoAdapter owner, LineaBO linea) {
		this.owner = owner;
		this.linea = linea;
	}

	@Override
	public final void onClick(View v) {
        // Construyendo parámetros.
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The line travels under the key "lineas_detalles".
        parameters.put("lineas_detalles", this.linea);

        // Lanzando la actividad.
        owner.navigator.setTransition(TransitionType.slideToRight);
        // The transition is set first so this push slides in from the right.
        owner.navigator.pushActivity(owner.activity, parameters, TransporteDetalleAct.class);
	}
}
