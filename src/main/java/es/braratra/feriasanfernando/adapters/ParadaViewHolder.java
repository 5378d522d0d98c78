/*
 * Caches the label TextView of one stop row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

public final class ParadaViewHolder {
	public TextView label;
}
