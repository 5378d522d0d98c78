package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.views.favoritos.FavoritosMapAct;
import es.braratra.navigation.TransitionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ParkingClickListener implements View.OnClickListener {


    final ParkingAdapter owner;
    private final ParkingBO parking;

    ParkingClickListener(ParkingAdapter owner, ParkingBO parking) {
        this.owner = owner;
        this.parking = parking;
    }

    @Override
    public final void onClick(View v) {
        // Construyendo parámetros.
        HashMap<String, Object> parameters = new HashMap<String, Object>();

        // A CalleBO with an empty name is attached so the caseta has a street object.
        CalleBO calle = new CalleBO();
        calle.setNombre("");

        CasetaBO caseta = new CasetaBO();
        caseta.setCalle(calle);
        caseta.setInformacion(parking.getDireccion());
        // The spot is named with the same mi_apar string the row shows as its title.
        caseta.setNombre(owner.activity.getApplicationContext().getString(R.string.mi_apar));

        // Only latitude and longitude are copied from the ParkingBO to place the marker.
        caseta.setLatitud(parking.getLatitud());
        caseta.setLongitud(parking.getLongitud());

        List<CasetaBO> casetas = new ArrayList<>();
        casetas.add(caseta);// Añadimos la caseta en un ArrayList de casetas

        // Uses the same "casetasList" key and one-element list as CasetaClickListener, so the map
        // screen handles both the same way.
        parameters.put("casetasList", casetas);
        owner.navigator.setTransition(TransitionType.slideToRight);
        owner.navigator.pushActivity(owner.activity, parameters, FavoritosMapAct.class);
    }
}
