/*
 * Opens the lines screen with the special-lines flag set, using the same slide-to-right transition
 * as the favourite line rows. It reads the adapter's navigator and activity when clicked.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.views.transporte.TransporteLineasAct;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

/**
 * The "real time" row (id -2): opens TransporteLineasAct with the special lines.
 */
final class LineaSpecialClickListener implements View.OnClickListener {
    final LineaFavoritoAdapter adapter;

    LineaSpecialClickListener(final LineaFavoritoAdapter someAdapter) {
        this.adapter = someAdapter;
    }

    public void onClick(final View view) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The flag is autoboxed to Boolean true under the key "lineas_especiales".
        params.put("lineas_especiales", true);
        // setTransition comes before pushActivity, so the push uses the slide.
        adapter.navigator
                .setTransition(TransitionType.slideToRight);
        adapter.navigator
                .pushActivity(adapter.activity, params, TransporteLineasAct.class);
    }
}
