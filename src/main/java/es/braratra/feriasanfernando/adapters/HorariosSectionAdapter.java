/*
 * Joins child adapters into one list, each preceded by a header row drawn by headerAdapter.
 * Sections sit in a LinkedHashMap, so they appear in addSection order. Each position method walks
 * them, counting each as its child's rows plus one header and subtracting that size until the
 * position falls inside; slot 0 is the header, slot n the child's row n-1.
 */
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
 * Adaptador compuesto por secciones de favoritos.
 */
public class HorariosSectionAdapter extends BaseAdapter {

    /**
     * Declaración de campos globales.
     */
    public final Map<String, Adapter> sections =
            new LinkedHashMap<String, Adapter>();
    /*
      campos globales.
     */
    public final HeaderAdapter headerAdapter;

    /**
     * Constructor.
     *
     * @param activity actividad en cuestion.
     * @param list     lista de strings.
     */
    public HorariosSectionAdapter(final Activity activity, final List<String> list) {
        // HeaderAdapter.getView reads titles from this list by section index, so it needs one
        // title per section in the order sections are added.
        headerAdapter =
                new HeaderAdapter(activity, R.layout.row_header_favoritos, list);
    }

    public final void addSection(final String section, final Adapter adapter) {
        headerAdapter.add(section);
        // Re-adding a title keeps its first slot in the map but swaps in the new adapter.
        sections.put(section, adapter);
    }

    public final int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            // Sections of 3 and 2 rows give 4 + 3 = 7 positions.
            total += adapter.getCount() + 1;
        }
        return total;
    }

    public final Object getItem(final int position) {
        int pos = position;
        for (String section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (pos == 0) {
                return section;
            }
            if (pos < size) {
                // With those sizes, position 2 is the first child's item 1, and position 4 becomes
                // 0 on the second pass, giving the second title.
                return adapter.getItem(pos - 1);
            }

            pos -= size;
        }
        return null;
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final int getItemViewType(final int position) {
        int pos = position;
        int type = 1;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (pos == 0) {
                return 0;
            }
            if (pos < size) {
                // Type 0 is kept for headers and child types are shifted past earlier sections'
                // counts: two one-type sections give types 1 and 2.
                return type + adapter.getItemViewType(pos - 1);
            }

            pos -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        int sectionnum = 0;
        int pos = position;
        for (Object section : sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (pos == 0) {
                return headerAdapter.getView(sectionnum, convertView, parent);
            }
            if (pos < size) {
                // The list recycles views by getItemViewType, so convertView already suits this
                // child or the header.
                return adapter.getView(pos - 1, convertView, parent);
            }

            pos -= size;
            sectionnum++;
        }
        return null;
    }

    public final int getViewTypeCount() {
        int total = 1;
        for (Adapter adapter : sections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    public final boolean isEnabled(final int position) {
        // Header rows, type 0, are disabled.
        return (getItemViewType(position) != 0);
    }
}
