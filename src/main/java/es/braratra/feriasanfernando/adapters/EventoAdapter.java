/*
 * Shows the events of one day as rows that cannot be tapped, each with hour, optional place and
 * description. Like the agenda list, it draws its rows from its own eventos list and caches the
 * three TextViews in an EventoViewHolder kept as the view tag.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.EventoBO;

import java.util.List;

public final class EventoAdapter extends ArrayAdapter<Object> {

	private List<EventoBO> eventos = null;
	private Activity activity;
	/**
	 * The layout is fixed here, so the constructor's textViewResourceId has no effect.
	 */
	private int layoutResId = R.layout.row_agenda_detalle;

	public EventoAdapter(Activity activity, int textViewResourceId, List<EventoBO> eventos) {
		super(activity, R.layout.row_agenda_detalle);
		this.activity = activity;
		this.eventos = eventos;
	}

	@Override
	public int getCount() {
		// Reads the size of eventos rather than the ArrayAdapter's internal list, which stays
		// empty.
		return eventos.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recuperando datos.
		EventoBO evento = eventos.get(position);

		// -- Montando la vista.
		EventoViewHolder holder;
		// Inflates and looks up the views only when no recycled row is given, so findViewById runs
		// once per row view.
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(layoutResId, null, false);
			holder = new EventoViewHolder();
			holder.hora = (TextView) view.findViewById(R.id.tv_hora);
			holder.lugar = (TextView) view.findViewById(R.id.tv_lugar);
			holder.descripcion = (TextView) view.findViewById(R.id.tv_desc);
			view.setTag(holder);
		} else
			holder = (EventoViewHolder) view.getTag();

		// -- Estableciendo datos.
		if (eventos != null && !eventos.isEmpty() && evento != null) {
			// If evento is null, the row keeps whatever text and visibility a recycled view
			// already had.
			holder.hora.setText(evento.getHora());
			// The place line is filled and made visible only for a non-null, non-empty place,
			// prefixed with R.string.lugar and a space; otherwise it is hidden.
			if (evento.getLugar() != null && !evento.getLugar().equalsIgnoreCase("")) {
				holder.lugar.setText(activity.getString(R.string.lugar) + " " + evento.getLugar());

				// VISIBLE is set explicitly because a recycled row may have been hidden by a
				// previous event with no place. A place of "   " is still shown, since only the
				// exact empty string is treated as missing.
				holder.lugar.setVisibility(View.VISIBLE);				
			} else {
				holder.lugar.setVisibility(View.GONE);
			}
			holder.descripcion.setText(evento.getDescripcion());
		}

		// No es cliqueable.
		view.setClickable(false);
		// The row is returned with setClickable(false), so no per-row action is attached.
		return view;
	}
}
