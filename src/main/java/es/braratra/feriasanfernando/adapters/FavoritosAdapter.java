/*
 * Lists favourite casetas with name, information and a fixed locate icon. Tapping a row opens the
 * map on that caseta through CasetaClickListener. The activity and navigator fields are
 * package-private so that listener can read them. Rows come straight from the casetas list passed
 * in, and recycled views carry a FavoritosViewHolder as their tag.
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
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

public final class FavoritosAdapter extends BaseAdapter {

	private List<CasetaBO> casetas;
	Activity activity;
	private int layoutResId;
	AppNavigator navigator;

	public FavoritosAdapter(Activity activity, int textViewResourceId, List<CasetaBO> casetas, AppNavigator navigator) {
		this.casetas = casetas;
		this.activity = activity;
		// The row layout is fixed, so textViewResourceId is ignored.
		this.layoutResId = R.layout.row_favoritos_item;
		this.navigator = navigator;
	}

	public int getCount() {
		return casetas.size();
	}

	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the CasetaBO, so callers of getItem get an
		// index.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

    public View getView(int position, View view, ViewGroup parent) {
        // -- Montando la vista.
        FavoritosViewHolder holder;
        // Looks up all four child views only when a row is first inflated, then reuses them
        // through the tag.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(layoutResId, null, false);
            holder = new FavoritosViewHolder();
            holder.titulo = (TextView) view.findViewById(R.id.tv_titulo);
            holder.descripcion = (TextView) view.findViewById(R.id.tv_descripcion);
            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            // The separator is found as a TextView by the ll_favorito_item_separator id, so the
            // layout must declare it as a TextView or the cast fails.
            holder.separator = (TextView) view.findViewById(R.id.ll_favorito_item_separator);
            view.setTag(holder);
        } else
            holder = (FavoritosViewHolder) view.getTag();

        // Recuperando datos.
        CasetaBO caseta = casetas.get(position);

        // -- Estableciendo datos.
        holder.titulo.setText(caseta.getNombre());
        // The information text goes into the description line under the caseta name.
        holder.descripcion.setText(caseta.getInformacion());
        // Every row shows the same locate icon, whatever the caseta.
        holder.icon.setImageResource(R.drawable.ico_localizar);
        // The separator is always hidden and is set on each bind, so a recycled row cannot show
        // it.
        holder.separator.setVisibility(View.GONE);

        // Añadiendo el evento de clic.
        view.setOnClickListener(new CasetaClickListener(this, caseta));
        // Each bind attaches a listener holding this row's caseta, so a tap on a reused view opens
        // the right one.
        return view;
    }

}
