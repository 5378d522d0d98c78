/*
 * Shows festival days as list rows, one DiaBO per row, and opens that day's detail screen when a
 * row is tapped. Row count and contents come from the dias list given to the constructor, not from
 * the ArrayAdapter's own storage. Each row is inflated once and its TextView is cached in an
 * AgendaViewHolder stored as the view tag.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.DiaBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

public final class AgendaAdapter extends ArrayAdapter<Object> {

	private List<DiaBO> dias = null;
	/**
	 * Package-private so AgendaDiaClickListener can use activity and navigator.
	 */
	Activity activity = null;
	AppNavigator navigator = null;
	private int layoutResId = R.layout.row_agenda;

	public AgendaAdapter(Activity activity, int textViewResourceId, List<DiaBO> dias, AppNavigator navigator) {
		// The textViewResourceId argument is ignored, so the row layout is always
		// R.layout.row_agenda.
		super(activity, R.layout.row_agenda);
		this.activity = activity;
		this.dias = dias;
		this.navigator = navigator;
	}

	@Override
	public int getCount() {
		// Counts the dias list itself, because nothing is ever added to the ArrayAdapter's
		// internal list.
		return dias.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recuperando datos.
		DiaBO dia = dias.get(position);

		// -- Montando la vista.
		AgendaViewHolder holder;
		// A null view means Android has no recycled row to reuse, so the layout is inflated here.
		if (view == null) {
			final LayoutInflater inflater = this.activity.getLayoutInflater();
			view = inflater.inflate(layoutResId, null, false);
			holder = new AgendaViewHolder();
			holder.nombre = (TextView) view.findViewById(R.id.tv_nombre);
			view.setTag(holder);
		} else
			holder = (AgendaViewHolder) view.getTag();

		// -- Estableciendo datos.
		if (dias != null && !dias.isEmpty() && dia != null)
			holder.nombre.setText(dia.getDia());

		// Añadiendo el evento de clic.
		view.setOnClickListener(new AgendaDiaClickListener(this, dia));
		// A new click listener is attached on every bind, so a recycled row always opens the day
		// it currently shows.
		return view;
	}
}
