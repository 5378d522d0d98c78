/*
 * Caches the title, description, icon and separator views of one favourite row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class FavoritosViewHolder {
	public TextView titulo;
	public TextView descripcion;
	public ImageView icon;
	public TextView separator;
}
