/*
 * Shows several child adapters as one list of line sections, each opened by a header row from
 * headerAdapter using row_header_lineas. A LinkedHashMap keeps sections in the order addSection
 * was called. Every lookup walks that order, treating a section as one header plus its child's
 * rows and subtracting that size from the position until it lands inside; offset 0 is the header,
 * offset n the child's row n-1.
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
 * Adaptador compuesto de líneas.
 */
public class LineasSectionAdapter extends BaseAdapter {

    /**
     * Declaración de campos globales.
     */
    public final Map<String, Adapter> sections =
            new LinkedHashMap<String, Adapter>();
    /*  campos globales. */
    public final HeaderAdapter headerAdapter;

    /**
     * Constructor.
     *
     * @param activity actividad en cuestion.
     * @param list     lista de strings.
     */
    public LineasSectionAdapter(final Activity activity, final List<String> list) {
        // Header titles come from this list, read by section index in HeaderAdapter.getView, so it
        // must hold one title per section in addition order.
        headerAdapter =
                new HeaderAdapter(activity, R.layout.row_header_lineas, list);
    }

    public final void addSection(final String section, final Adapter adapter) {
        headerAdapter.add(section);
        // A duplicate title keeps its original place but now points to the new adapter.
        sections.put(section, adapter);
    }

    public final int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            // Each section adds its rows plus one header: children of 4 and 1 rows give 5 + 2 = 7.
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
                // For those sizes, position 3 is the first child's item 2; position 5 drops to 0
                // on the second pass and returns the second title.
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
                // Headers take type 0; each child's types are moved past those of earlier
                // sections, so two single-type children give 1 and 2.
                return type + adapter.getItemViewType(pos - 1);
            }

            pos -= size;
            type += adapter.getViewTypeCount();
        }
        // Positions past the end give -1, and getItem and getView give null there.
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
                // convertView goes straight to the child, since the list only reuses views of the
                // same view type.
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
            // One type for headers plus each child's count, matching the offsets used by
            // getItemViewType.
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    public final boolean isEnabled(final int position) {
        // Only header rows, type 0, are disabled.
        return (getItemViewType(position) != 0);
    }
}
