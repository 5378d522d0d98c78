/*
 * Handles the option picked in a marker's action dialog in BuscadorMapAct, chosen by which.
 * Options 0 and 1 build share text from the marker snippet and the current time for Twitter or
 * Facebook. Option 2 opens directions to the marker position, and option 3 toggles favorito on
 * activity.selectedCaseta, saves it through the caseta DAO and replaces the marker with one that
 * shows the matching pin. Any other index does nothing.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.support.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class MarkerActionListener implements DialogInterface.OnClickListener {
	
	private final Marker marker;
	final BuscadorMapAct activity;
	
	MarkerActionListener(BuscadorMapAct act, Marker marker) {
        activity = act;
    	this.marker = marker;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Calendar cal = Calendar.getInstance();
		// HH:mm gives the 24-hour time, for example 21:05 for a quarter past nine in the evening,
		// in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		switch (which){
		case 0: // Twitter
			// Only the Twitter text adds the hashtag and the marker.getTitle() value in parentheses.
			String twitterShare = activity.getResources().getString(R.string.hastag) + " " + activity.getResources().getString(R.string.estoy_en_la_calle) +" "+ marker.getSnippet() +" ("+ marker.getTitle() +") "+ activity.getResources().getString(R.string.a_las) +" "+ sdf.format(cal.getTime());
			 UiUtils.showTwitterShareDialog(activity, twitterShare);
			 break;
		case 1: // Facebook
			// Same text as the Twitter case but without the hashtag and the title.
			String facebookShare = activity.getResources().getString(R.string.estoy_en_la_calle) +" "+ marker.getSnippet() +" "+ activity.getResources().getString(R.string.a_las) +" "+ sdf.format(cal.getTime());
			 UiUtils.showFacebookShareDialog(activity, facebookShare);
			 break;
		case 2: // Cómo llegar
			UiUtils.openMap(activity, marker.getPosition().latitude, marker.getPosition().longitude);
			break;
		case 3: // Añadir/Eliminar de favoritos
			// The DAO is fetched before the null checks; when selectedCaseta is null neither
			// branch runs and nothing changes.
			RuntimeExceptionDao<CasetaBO, Integer> casetaDao = activity.getDatabaseHelper().getCasetaDao();
			// Boolean.TRUE.equals counts a null favorito as not favorite, so that case goes to the
			// adding branch.
			if(activity.selectedCaseta != null && Boolean.TRUE.equals(activity.selectedCaseta.getFavorito())){ //si existe marca, eliminaremos favoritos.
				activity.selectedCaseta.setFavorito(false);
				casetaDao.update(activity.selectedCaseta);
				UiUtils.showToast(activity, activity.getString(R.string.remove_favoritos_msg));
				marker.remove();				
				// The replacement marker takes position, title and snippet from the removed one,
				// and getServicio_especial picks between the special and the normal pin.
				int icono = (activity.selectedCaseta.getServicio_especial())?R.drawable.pin_especial:R.drawable.pin_caseta;
				activity.googleMap.addMarker(new MarkerOptions().position(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)).title(marker.getTitle()).snippet(marker.getSnippet()).icon(BitmapDescriptorFactory.fromResource(icono)));
			}
			else if(activity.selectedCaseta != null){ // Añadimos a favoritos
				activity.selectedCaseta.setFavorito(true);
				casetaDao.update(activity.selectedCaseta);
				UiUtils.showToast(activity, activity.getString(R.string.add_favoritos_msg));
				// Favorite pins also come in special and normal forms, chosen the same way as when
				// removing.
				int icono = (activity.selectedCaseta.getServicio_especial())?R.drawable.pin_fav_especial:R.drawable.pin_fav_caseta;
				marker.remove();
				activity.googleMap.addMarker(new MarkerOptions().position(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)).title(marker.getTitle()).snippet(marker.getSnippet()).icon(BitmapDescriptorFactory.fromResource(icono)));
			}
			break;
		}
    }

}
