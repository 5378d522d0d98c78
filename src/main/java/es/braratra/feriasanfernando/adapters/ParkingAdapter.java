/*
 * Lists saved car-parking spots in the favourites row layout. Each row has a fixed "mi_apar"
 * title, the spot's address and a car icon. Tapping a row opens the favourites map through
 * ParkingClickListener, which reads the package-private activity and navigator fields. Recycled
 * rows keep a ParkingViewHolder in their tag.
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
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.navigation.AppNavigator;

import java.util.List;

public final class ParkingAdapter extends BaseAdapter {

	private List<ParkingBO> parkings;
	Activity activity;
	private int layoutResId;
	AppNavigator navigator;

    /**
     * Overwritten on every getView call and so holds only the last row bound. Each listener is
     * given the value at bind time, so later overwrites do not change what an earlier row opens.
     */
    ParkingBO currentParking;

	public ParkingAdapter(Activity activity, int textViewResourceId, List<ParkingBO> parkings, AppNavigator navigator) {
		this.parkings = parkings;
		this.activity = activity;
		// Reuses the favourites row layout, ignoring textViewResourceId.
		this.layoutResId = R.layout.row_favoritos_item;
		this.navigator = navigator;
	}

	public int getCount() {
		return parkings.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the ParkingBO.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

    public View getView(int position, View view, ViewGroup parent) {
        // -- Montando la vista.
        ParkingViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(layoutResId, null, false);
            holder = new ParkingViewHolder();
            holder.titulo = (TextView) view.findViewById(R.id.tv_titulo);
            holder.descripcion = (TextView) view.findViewById(R.id.tv_descripcion);
            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            holder.separator = (TextView) view.findViewById(R.id.ll_favorito_item_separator);
            view.setTag(holder);
        } else
            holder = (ParkingViewHolder) view.getTag();

        currentParking = parkings.get(position);

        // -- Estableciendo datos.
        holder.titulo.setText(activity.getApplicationContext().getResources().getString(R.string.mi_apar));
        holder.descripcion.setText(currentParking.getDireccion());
        // The icon is set on every bind, so recycled views from another adapter's rows would not
        // keep theirs.
        holder.icon.setImageResource(R.drawable.ico_fav_micoche);
        holder.separator.setVisibility(View.GONE);

        // Añadiendo el evento de clic.
        view.setOnClickListener(new ParkingClickListener(this, currentParking));
        // The click listener is created with currentParking as it is right now, so each row opens
        // its own spot.
        return view;
    }

}
