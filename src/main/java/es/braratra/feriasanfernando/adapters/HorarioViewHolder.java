/*
 * Has no behaviour: the fields are public and are set and read directly by the code that builds
 * and refills a row.
 */
package es.braratra.feriasanfernando.adapters;

import android.widget.TextView;

/**
 * Keeps the eight timetable TextViews of a row_horarios row so they are looked up once.
 */
public final class HorarioViewHolder {
	public TextView juevPrimDirUno;
	public TextView juevPrimDirDos;
	public TextView ultimaPrimDirUno;
	public TextView ultimaPrimDirDos;
	public TextView juevSecDirUno;
	public TextView juevSecDirDos;
	public TextView ultimaSecDirUno;
	public TextView ultimaSecDirDos;
}
