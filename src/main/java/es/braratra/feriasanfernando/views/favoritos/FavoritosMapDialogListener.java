/*
 * Acts on the option picked in a favourites map marker's dialog. Option 2 opens the marker
 * position in a map. Options 1 and 0 share a text built from the snippet and the current time,
 * through Facebook or Twitter. Option 3 toggles the selected caseta's favorito flag and saves it,
 * or, when no caseta is selected, deletes the first stored parking row. In every option 3 case the
 * marker is then removed from the map and from the activity's marker lists, and fitBoundsEnabled
 * is set.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.Marker;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.db.DatabaseHelper;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.support.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

final class FavoritosMapDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final FavoritosMapAct activity;
  /**
   * The marker whose dialog was opened; it supplies the position, title and snippet, and option 3
   * removes it.
   */
  private final Marker marker;
  
  FavoritosMapDialogListener(FavoritosMapAct activity, Marker marker)
  {
    this.activity = activity;
    this.marker = marker;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int optionSelected)
  {
	// Both share texts stamp the current local time as 24-hour HH:mm; for example, 9:05 pm becomes
	// 21:05.
	Calendar calendar = Calendar.getInstance();
	SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
    // Any index other than 0 to 3 does nothing.
    switch(optionSelected){
	  case 2:
		  UiUtils.openMap(this.activity, Double.valueOf(marker.getPosition().latitude), Double.valueOf(marker.getPosition().longitude));
		  break;
	  case 1 :
			  //Compartir en facebook
			  String text = this.activity.getResources().getString(R.string.estoy_en_la_calle)+" "+ marker.getSnippet() +" "+ this.activity.getResources().getString(R.string.a_las) + " "
					  + hourFormat.format(calendar.getTime());
			  UiUtils.showFacebookShareDialog(this.activity, text);
			  break;
	  // The Twitter text adds the hashtag and marker.getTitle() to what the Facebook text contains.
	  case 0 :
		  String twitterText = this.activity.getResources().getString(R.string.hastag)+" "+this.activity.getResources().getString(R.string.estoy_en_la_calle)+" "+ marker.getSnippet() +" ("+ marker.getTitle() +") "+ this.activity.getResources().getString(R.string.a_las) + " "
					  + hourFormat.format(calendar.getTime());	
			  UiUtils.showTwitterShareDialog(this.activity, twitterText);
			  break;
		  
	  case 3:
			// Añadimos / borramos la caseta de la lista de favoritos guardados.
		    DatabaseHelper databaseHelper = this.activity.getDatabaseHelper();
		    RuntimeExceptionDao<CasetaBO, Integer> casetaDao = databaseHelper.getCasetaDao();
		    
		    // The flag is flipped in memory and then written with update. A null selectedCaseta
		    // goes to the parking branch instead.
		    if (this.activity.selectedCaseta != null && this.activity.selectedCaseta.getFavorito()) {
		      this.activity.selectedCaseta.setFavorito(false);
		      casetaDao.update(this.activity.selectedCaseta);
		      UiUtils.showToast(this.activity, this.activity.getString(R.string.remove_favoritos_msg));
		    }
		    else if (this.activity.selectedCaseta != null) {
		      this.activity.selectedCaseta.setFavorito(true);
		      casetaDao.update(this.activity.selectedCaseta);
		      UiUtils.showToast(this.activity, this.activity.getString(R.string.add_favoritos_msg));
		    }
		    else {
		    	//Si pulsamos en el vehiculo y está marcado lo borramos
		    	RuntimeExceptionDao<ParkingBO,Integer> parkingDao = databaseHelper.getParkingDao();
			    // Only the first parking row is deleted. When none is stored nothing is deleted,
			    // but the marker below is still removed.
			    List<ParkingBO> parking = parkingDao.queryForAll();
			    // remove
			    if (parking != null && !parking.isEmpty())
			       {
			          ParkingBO parkingBO = parking.get(0);
			              if (parkingBO != null)
			              {
			            	parkingDao.delete(parkingBO);
			              }
			        }
		    }
		    	    
		    // Runs after all three branches, including the one that adds a favourite, so the
		    // marker leaves the map in every case.
		    marker.remove();
		    // Its mark leaves the AR view too; markerIds and mixMarkers both follow casetas' order.
		    int removed = this.activity.markerIds.indexOf(marker.getId());
		    this.activity.markerIds.remove(removed);
		    this.activity.mixMarkers.remove(removed);
		    
		    // Asks the activity to fit the map bounds again now that a marker is gone.
		    this.activity.fitBoundsEnabled = true;
		  
		  break;
	}
  }
}
