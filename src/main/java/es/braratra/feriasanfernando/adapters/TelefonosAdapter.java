/*
 * Lists phone numbers of interest in the favourites row layout with a phone icon, one
 * TelefonosInteresBO per row. Tapping a row goes through TelefonoClickListener, which asks for
 * confirmation and then opens the dialer. That listener reads the package-private activity field.
 * Child views are cached in a RowViewHolder stored as the view tag.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TelefonosInteresBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

public final class TelefonosAdapter extends BaseAdapter {

    private List<TelefonosInteresBO> telefonos;
    Activity activity;
    private int layoutResId;
    private AppNavigator navigator;

    public TelefonosAdapter(Activity activity, int textViewResourceId, List<TelefonosInteresBO> telefonos, AppNavigator navigator) {
        this.telefonos = telefonos;
        this.activity = activity;
        // The layout is always the favourites row, whatever textViewResourceId is passed.
        this.layoutResId = R.layout.row_favoritos_item;
        this.navigator = navigator;
    }

    @Override
    public int getCount() {
        // Counts the telefonos list, so it must not be null.
        return telefonos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index, not the TelefonosInteresBO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // -- Montando la vista.
        RowViewHolder holder;
        // Inflates and resolves child views only for a new row, and reused rows take them from the
        // tag.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(layoutResId, null, false);
            holder = new RowViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_titulo);
            holder.subtitle = (TextView) view.findViewById(R.id.tv_descripcion);
            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            // The separator must be a TextView in the layout, because the result is cast to
            // TextView.
            holder.separator = (TextView) view.findViewById(R.id.ll_favorito_item_separator);
            view.setTag(holder);
        } else
            holder = (RowViewHolder) view.getTag();

        // Recuperando datos.
        TelefonosInteresBO telefono = telefonos.get(position);

        // -- Estableciendo datos.
        holder.title.setText(telefono.getTitulo());
        // The description shows as the subtitle and is also the number later dialled.
        holder.subtitle.setText(telefono.getDescripcion());
        holder.icon.setImageResource(R.drawable.ico_telefonear);
        // Hidden on every bind so no row shows a separator.
        holder.separator.setVisibility(View.GONE);

        // Añadiendo el evento de clic.
        view.setOnClickListener(new TelefonoClickListener(this, telefono));
        // Returns the row after attaching a TelefonoClickListener for this phone, replacing any
        // listener a recycled view had.
        return view;
    }
}
