/*
 * Shows stop names as plain list rows, one ParadaBO per row, with no click handling. The name
 * TextView is cached in a ParadaViewHolder tag.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.ParadaBO;

import java.util.List;

public final class ParadaAdapter extends ArrayAdapter<Object> {

	private List<ParadaBO> paradas = null;
	private int layoutResId = R.layout.row_parada_item;
    private int selected = 0;
    /**
     * Holds a Context, but getView casts it to Activity, so an Activity must be passed or
     * inflation throws ClassCastException.
     */
    private Context context = null;

    public ParadaAdapter(Context context, int textViewResourceId, List<ParadaBO> paradas) {
        super(context, R.layout.row_parada_item);
        this.context = context;
        this.paradas = paradas;
    }

    @Override
    public int getCount() {
        // The count comes from paradas, so a null list makes this throw.
        return paradas.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recuperando datos.
        ParadaBO parada = paradas.get(position);

        // -- Montando la vista.
        ParadaViewHolder holder;
        if (view == null) {
            // Uses the activity's inflater, which needs the cast above to succeed.
            LayoutInflater inflater = ((Activity)this.context).getLayoutInflater();
            view = inflater.inflate(layoutResId, null, false);
            holder = new ParadaViewHolder();
            holder.label = (TextView) view.findViewById(R.id.tv_titulo);
            view.setTag(holder);
        } else holder = (ParadaViewHolder) view.getTag();

        // -- Estableciendo datos.
        if(paradas != null && !paradas.isEmpty() && parada != null)
            holder.label.setText(parada.getNombre());

        // Rows get no click listener, so stop rows do nothing when tapped.
        return view;
    }
}
