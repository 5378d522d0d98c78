package es.braratra.feriasanfernando.views.transporte;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.Marker;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.support.UiUtils;

final class MarkerActionClickListener implements DialogInterface.OnClickListener
{

	final MarkerActionsListener activityListener;
	
	private final Marker marker;
	
	MarkerActionClickListener(MarkerActionsListener listener, Marker marker)
	{
		activityListener = listener;
		this.marker = marker;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,
			final int position) {
		switch (position) {
			// Positions follow the item order built in MarkerActionsListener.
			case 0:
				// Abre en maps aplicaciones GoogleMaps
				UiUtils.openMap(activityListener.activity,
						Double.valueOf(marker.getPosition().latitude),
						Double.valueOf(marker.getPosition().longitude));
				break;
			// The stored row is deleted first and marker.remove() is called. Then the activity's
			// marker is set to null, which lets the next map action place a new car, and its AR
			// marks are emptied.
			case 1:
				//Acceso al dao de parking
				RuntimeExceptionDao<ParkingBO, Integer> dao = activityListener.activity.getDatabaseHelper().getParkingDao();
				MiCocheAct.removeSavedParking(dao);
				marker.remove();
				
				// Seteo null el marker del coche
				activityListener.activity.marker = null;
				activityListener.activity.marksList.clear();
				break;
	
			default:
				break;
		}
	}

}
