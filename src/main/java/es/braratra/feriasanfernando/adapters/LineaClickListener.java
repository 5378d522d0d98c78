/*
 * Handles a tap on a transport line row by opening TransporteDetalleAct for that line. It uses the
 * navigator and activity held by the LineaAdapter it was created with.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.views.transporte.TransporteDetalleAct;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

final class LineaClickListener implements View.OnClickListener {
    final LineaAdapter adapter;
    private final LineaBO linea;

    LineaClickListener(final LineaAdapter someAdapter, final LineaBO lineaParam) {
        this.adapter = someAdapter;
        this.linea = lineaParam;
    }

    public void onClick(final View view) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The detail screen receives the LineaBO under "lineas_detalles".
        params.put("lineas_detalles", linea);
        adapter.navigator.
                setTransition(TransitionType.slideToRight);
        adapter.navigator.
                pushActivity(adapter.activity, params, TransporteDetalleAct.class);
    }
}
