package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

/**
 * Adaptador de favoritos.
 */
public class LineaFavoritoAdapter extends BaseAdapter {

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
        Mostrar o no la descripción.
     */
    private Boolean showDescription;

    /**
     * Constructor.
     *
     * @param context        el contexto.
     * @param aLayout        el layout a dibujar.
     * @param someItems      los items a representar.
     * @param navigator      el enrutador de componentes.
     * @param showDescription mostrar la descripcion o no.
     */
    public LineaFavoritoAdapter(final Activity context, final int aLayout, final List<LineaBO> someItems,
                                final AppNavigator navigator, final Boolean showDescription) {
        super();
        this.lineas = someItems;
        this.activity = context;
        this.layoutId = R.layout.row_linea_item;
        this.navigator = navigator;
        // Unboxed in getView, so it must not be null.
        this.showDescription = showDescription;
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
     * @param position     la posicion.
     * @param convertView  la vista actual.
     * @param parent       el padre.
     * @return una vista.
     */
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        ThreeTextHolder holder = null;

        // Only new rows are inflated and have their views looked up; recycled rows reuse the
        // ThreeTextHolder in the tag.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(this.layoutId, null, false);

            holder = new ThreeTextHolder();
            //inicializamos campos.
            holder.title =
                    (TextView) row.findViewById(R.id.tv_titulo);
            holder.description =
                    (TextView) row.findViewById(R.id.tv_descripcion);
            holder.separator =
                    (TextView) row.findViewById(R.id.ll_favorito_item_separator);

            row.setTag(holder);
        } else {
            // The tag cast needs recycled rows built by this adapter, since LineaAdapter tags the
            // same layout with another holder.
            holder = (ThreeTextHolder) row.getTag();
        }
        //rellenamos campos a mostrar.
        final LineaBO miFavorito = lineas.get(position);
        holder.title.setText(miFavorito.getNombre());

        // The description shows only when enabled and present; either missing hides it.
        if ((showDescription) && (miFavorito.getDescripcion() != null)) {
            holder.description.setText(miFavorito.getDescripcion());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        holder.separator.setVisibility(View.GONE);

        // Ids -1 and -2 mark special entries with their own targets; any other id gets a listener
        // for that line.
        if (miFavorito.getId() == -1) {
            row.setOnClickListener(new MiCocheClickListener(LineaFavoritoAdapter.this));
        } else if (miFavorito.getId() == -2) {
            row.setOnClickListener(new LineaSpecialClickListener(LineaFavoritoAdapter.this));
        } else {
            // A listener is set on each bind so recycled rows act for the entry now shown.
            row.setOnClickListener(new LineaFavoritoClickListener(LineaFavoritoAdapter.this, miFavorito));
        }
        return row;
    }
}
