package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.bo.ParadaBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

/**
 * Adaptador de líneas.
 */
public class LineaAdapter extends BaseAdapter {

    /*
        la lista de items que manejaremos.
     */
    private List<LineaBO> lineas;
    /*
        el currente layout.
     */
    private int layoutId;
    /*
        la actividad donde leeremos datos.
     */
    Activity activity;
    /*
        el navegador. nos sirve para simplificar la navegación entre
        componentes.
     */
    AppNavigator navigator;
    /*
            Mostrar o no las paradas.
     */
    private Boolean showStops;

    /**
     * Constructor.
     *
     * @param context       el contexto.
     * @param aLayout       el layout a dibujar.
     * @param someItems     los items a representar.
     * @param navigator     el enrutador de componentes.
     * @param showStopsSett mostrar las paradas o no.
     */
    public LineaAdapter(final Activity context, final int aLayout, final List<LineaBO> someItems,
                        final AppNavigator navigator, final Boolean showStopsSett) {
        super();
        this.lineas = someItems;
        this.activity = context;
        this.layoutId = R.layout.row_linea_item;
        this.navigator = navigator;
        // showStopsSett must not be null; it is unboxed in getView.
        this.showStops = showStopsSett;
    }

    public final int getCount() {
        return this.lineas.size();
    }

    public final Object getItem(final int position) {
        return position;
    }

    public final long getItemId(final int position) {
        return position;
    }

    /**
     * Obtenemos la vista de actual.
     *
     * @param position    la posicion.
     * @param convertView la vista actual.
     * @param parent      el padre.
     * @return una vista.
     */
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        LineaViewHolder holder = null;

        // Views are inflated and looked up only for a new row; recycled rows reuse the cached
        // holder.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(this.layoutId, null, false);
            holder = new LineaViewHolder();
            //inicializamos campos.
            holder.title = (TextView) row.findViewById(R.id.tv_titulo);
            holder.description = (TextView) row.findViewById(R.id.tv_descripcion);
            holder.separator = (TextView) row.findViewById(R.id.ll_favorito_item_separator);
            row.setTag(holder);
        } else {
            // The tag is cast to LineaViewHolder, so recycled rows must come from row_linea_item.
            holder = (LineaViewHolder) row.getTag();
        }
        //rellenamos campos a mostrar.
        final LineaBO miLinea = lineas.get(position);
        holder.title.setText(miLinea.getNombre());


        // Stop names are joined with ", " and no trailing separator: A, B, C gives "A, B, C"; no
        // stops gives an empty text.
        if (showStops) {
            String paradas = "";
            for (int i = 0; i < miLinea.getParadaBOList().size(); i++) {
                final ParadaBO parada = miLinea.getParadaBOList().get(i);
                paradas = paradas + parada.getNombre();
                if (i < (miLinea.getParadaBOList().size() - 1)) {
                    paradas = paradas + ", ";
                }
            }
            holder.description.setText(paradas);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // The separator is hidden on every bind, so recycled rows never show it.
        holder.separator.setVisibility(View.GONE);

        // The listener is set on each bind so a recycled row opens the line now shown, not the one
        // it held before.
        row.setOnClickListener(new LineaClickListener(LineaAdapter.this, miLinea));

        return row;
    }
}
