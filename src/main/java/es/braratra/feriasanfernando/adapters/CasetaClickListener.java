/*
 * Handles a tap on a favourite caseta row by opening FavoritosMapAct. It reuses the adapter's
 * navigator and activity.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.views.favoritos.FavoritosMapAct;
import es.braratra.navigation.TransitionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CasetaClickListener implements View.OnClickListener {

    final FavoritosAdapter owner;
    private final CasetaBO caseta;

    CasetaClickListener(FavoritosAdapter owner, CasetaBO caseta) {
        this.owner = owner;
        this.caseta = caseta;
    }

    @Override
    public final void onClick(View v) {
        // Construyendo parámetros.
        HashMap<String, Object> parameters = new HashMap<String, Object>();

        // FavoritosMapAct reads a list under "casetasList", so even one caseta is wrapped in a
        // one-element list.
        List<CasetaBO> casetas = new ArrayList<>();
        casetas.add(this.caseta);// Añadimos la caseta en un ArrayList de casetas
        parameters.put("casetasList", casetas);

        // Lanzando la actividad.
        owner.navigator.setTransition(TransitionType.slideToRight);
        // Runs after setTransition, so the map screen opens with the slide-to-right transition.
        owner.navigator.pushActivity(owner.activity, parameters, FavoritosMapAct.class);
    }
}
