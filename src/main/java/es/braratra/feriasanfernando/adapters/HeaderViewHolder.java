package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

/**
 * Caches a header row's title view so it is found once.
 */
public class HeaderViewHolder {

    /**
     * Campos a rellenar de un objeto.
     */
    public TextView title;


}
