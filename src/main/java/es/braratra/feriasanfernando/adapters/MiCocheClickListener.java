/*
 * Opens MiCocheAct from a favourites row, through the adapter's navigator with a slide-to-right
 * transition.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.views.transporte.MiCocheAct;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

final class MiCocheClickListener implements View.OnClickListener {
    final LineaFavoritoAdapter adapter;

    MiCocheClickListener(final LineaFavoritoAdapter someAdapter) {
        this.adapter = someAdapter;
    }

    public void onClick(final View view) {
        // No parameters are passed; the map is empty but non-null.
        final HashMap<String, Object> params = new HashMap<String, Object>();
        adapter.navigator
                .setTransition(TransitionType.slideToRight);
        adapter.navigator
                .pushActivity(adapter.activity, params, MiCocheAct.class);
    }
}
