package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

/**
 * Caches a line row's three views so they are found once.
 */
public class LineaViewHolder {

    /**
     * Campos a rellenar de un objeto.
     */
    public TextView title;
    public TextView description;
    public TextView separator;


}
