package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import es.braratra.feriasanfernando.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adaptador que permite mostrar en una lista varios adaptadores diferentes, separados por
 * cabeceras con un texto identificativo. Para cada adaptador diferenciado se usa el método
 * addSection() pasando como parámetros el nombre identificativo del adaptador (String) y el
 * adaptador (Adapter); dicho nombre se añade también como cabecera.
 */
public final class CompositeAdapter extends BaseAdapter {

    /**
     * Secciones: nombres identificadores de los adaptadores y el adaptador.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
    
    /**
     * Contiene las cabeceras del adapters.
     */
    public final HeaderAdapter headerAdapter;

    /**
     * Constructor.
     * 
     * @param context actividad en la que se muestra la lista.
     * @param headers cabeceras iniciales.
     */
    public CompositeAdapter(Activity context, List<String> headers) {
    	this.headerAdapter = new HeaderAdapter(
    			context, R.layout.row_header_lineas, headers);
    }

    /**
     * Método que te permite añadir una sección para un idAdaptador en el filtro 
     * y un grupo de datos específicos para dicho filtro.
     * 
     * @param key String con el nombre identificativo del adaptador.
     * @param adapter Adaptador.
     */
    public final void addSection(String key, Adapter adapter) {
    	// Header and section are added together so the n-th section pairs with the n-th header. A
    	// repeated key replaces that section's adapter but keeps its first position.
    	this.headerAdapter.add(key);
        this.sections.put(key, adapter);
    }

    @Override
    public final int getViewTypeCount() {
        // Type 0 is for headers; each section gets its own block of types after it, e.g. sections
        // with 1 and 2 types give 1 + 1 + 2 = 4. ListView reads this once per setAdapter, so add
        // sections before attaching.
        int viewTypes = 1;
        for (Adapter adapter : this.sections.values())
            viewTypes += adapter.getViewTypeCount();
        return viewTypes;
    }

    @Override
    public final int getCount() {
        int total = 0;
        final int headers = 1;
        for (Adapter adapter : this.sections.values())
            total += headers + adapter.getCount();
        return total;
    }

    @Override
    public final boolean isEnabled(int position) {
        final int headerViewType = 0;
        final int viewType = this.getItemViewType(position);
        // Header rows cannot be selected or clicked.
        return viewType != headerViewType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getItemViewType(int position) {
        // Section types are offset so a recycled view is never handed to another section's
        // adapter. Example: section A with 3 items, then B: position 4 is B's header (type 0),
        // position 5 is B's first item, type 2.
        int type = 1;
        for (Object key : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(key);
            final int size = 1 + adapter.getCount();
            final int headerType = 0;
            if (position == 0)
                return headerType;
            if (position < size)
                return type + adapter.getItemViewType(position - 1);

            // Pasa al siguiente adaptador.
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // Positions past the last row give -1.
        return -1;
    }

    @Override
    public final Object getItem(int position) {
        for (Object key : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(key);
            final int size = 1 + adapter.getCount();
            // Header positions return the section key itself.
            if (position == 0)
                return key;
            else if (position < size)
                return adapter.getItem(position - 1);
            position -= size;
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, final View convertView, final ViewGroup parent) {
        View result = null;
        // Counts sections passed, so the n-th header view is used for the n-th section.
        int headerPosition = 0;
        for (Object key : this.sections.keySet()) {
            final Adapter adapter = this.sections.get(key);
            final int size = 1 + adapter.getCount();
            if (position == 0)
                return this.headerAdapter.getView(headerPosition, convertView, parent);
            else if (position < size)
                return adapter.getView(position - 1, convertView, parent);
            position -= size;
            headerPosition++;
        }

        return result;
    }

}
