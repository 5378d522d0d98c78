/*
 * Caches a day row's name TextView so it is looked up only once.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

public final class AgendaViewHolder {
	public TextView nombre;
}
