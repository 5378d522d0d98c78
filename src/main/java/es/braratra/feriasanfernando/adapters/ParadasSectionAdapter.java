/*
 * Merges child adapters into a single list of stop sections, placing a header row from
 * headerAdapter, built on row_header_paradas, before each one. Sections are held in a
 * LinkedHashMap, so display order is addSection order. Position lookups step through sections,
 * sizing each as its child's count plus one header and subtracting until the position fits; offset
 * 0 is the header and offset n is child row n-1.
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
 * Adaptador compuesto de paradas.
 */
public class ParadasSectionAdapter extends BaseAdapter {

    /**
     * Declaración de campos globales.
     */
    public final Map<String, Adapter> sections =
            new LinkedHashMap<String, Adapter>();
    /*   campos globales. */
    public final HeaderAdapter headerAdapter;

    /**
     * Constructor.
     *
     * @param activity actividad en cuestion.
     * @param list     lista de paradas.
     */
    public ParadasSectionAdapter(final Activity activity, final List<String> list) {
        // HeaderAdapter.getView takes header text from this list at the section's index, so it
        // needs one entry per section in the order they are added.
        headerAdapter = new HeaderAdapter(activity, R.layout.row_header_paradas, list);
    }

    public final void addSection(final String section, final Adapter adapter) {
        headerAdapter.add(section);
        // Adding an existing title again keeps its slot and replaces only the adapter.
        sections.put(section, adapter);
    }

    public final int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            // Children of 2 and 3 rows make 3 + 4 = 7 positions.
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
                // With those sizes, position 1 is the first child's item 0; position 3 turns to 0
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
                // 0 marks headers; child types are offset by the type counts of earlier sections,
                // so two one-type children yield 1 and 2.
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
                // A header is drawn for section sectionnum; the list reuses views by type, so
                // convertView fits whichever adapter draws it.
                return headerAdapter.getView(sectionnum, convertView, parent);
            }
            if (pos < size) {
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
            // Total is one header type plus every child's count, the same offsets getItemViewType
            // adds.
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    public final boolean isEnabled(final int position) {
        // Header rows, type 0, are not enabled.
        return (getItemViewType(position) != 0);
    }

}
