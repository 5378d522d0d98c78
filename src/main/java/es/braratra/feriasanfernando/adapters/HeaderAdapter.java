package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;

import java.util.List;

/**
 * Adaptador de cabeceras.
 */
public final class HeaderAdapter extends ArrayAdapter<String> {

    /*
     * la lista de items que manejaremos.
     */
    private List<String> items;
    /*
     * el currente layout.
     */
    private int layoutId;
    /*
     * la actividad donde leeremos datos.
     */
    private Activity activity;

    /**
     * Constructor.
     *
     * @param context  el contexto.
     * @param aLayout  el layout de cada cabecera.
     * @param someItem una lista de objetos.
     */
    public HeaderAdapter(final Activity context, final int aLayout, final List<String> someItem) {
        // getCount and getView read the list given here.
        super(context, aLayout);
        this.layoutId = aLayout;
        this.activity = context;
        this.items = someItem;
    }

    @Override
    public int getCount() {
        // The list is stored, not copied, so the count follows it as it changes.
        return this.items.size();
    }


    /**
     * Obtenemos vista.
     *
     * @param position    la posición donde crearemos una vista.
     * @param convertView la vista actual.
     * @param parent      el padre de cada ítem.
     * @return la vista.
     */
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        HeaderViewHolder holder;

        // A view is inflated and its title looked up only when nothing can be recycled.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(this.layoutId, null, false);

            holder = new HeaderViewHolder();
            //inicializamos campos.
            holder.title =
                    (TextView) row.findViewById(R.id.tv_titulo);

            row.setTag(holder);
        } else {
            // Recycled rows must come from this layout, since the tag is cast to HeaderViewHolder.
            holder = (HeaderViewHolder) row.getTag();
        }

        // A null title leaves the recycled row's previous text.
        if (items.get(position) != null) {
            holder.title.setText(items.get(position));
        }
        return row;
    }
}
