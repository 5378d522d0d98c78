/*
 * Caches the hour, description and place TextViews of one event row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

public final class EventoViewHolder {
	public TextView hora;
	public TextView descripcion;
	public TextView lugar;
}
