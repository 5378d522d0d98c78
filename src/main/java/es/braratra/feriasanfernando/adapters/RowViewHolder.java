package es.braratra.feriasanfernando.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clase intermedia para cargar objetos rápidamente.
 */
public class RowViewHolder {

    /**
     * Campos a rellenar de un objeto.
     */
    public TextView title;
    /**
     * Kept per row so each view is looked up only once.
     */
    public TextView subtitle;
    public TextView separator;
    public ImageView icon;


}
