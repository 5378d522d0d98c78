/*
 * Groups a title, a description and a separator TextView for one row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

public final class ThreeTextHolder {
	public TextView title;
	public TextView description;
	public TextView separator;
}
