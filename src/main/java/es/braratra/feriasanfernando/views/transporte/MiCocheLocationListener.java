/*
 * Zooms the map to level 15 on the user's first reported location, but only while no car marker is
 * placed.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Listener para la localización del usuario
 */
final class MiCocheLocationListener implements GoogleMap.OnMyLocationChangeListener
{

	/**
	 * Actividad relacionada
	 */
	final MiCocheAct activity;

	/**
	 * Constructor
	 * @param act con la actividad relacionada
	 */
	MiCocheLocationListener(MiCocheAct act)
	{
		this.activity = act;
	}
	
	@Override
	public final void onMyLocationChange(final Location location) 
	{
		if (activity.marker == null)
		{
			final LatLng latLng = new LatLng(location
					.getLatitude(), location
					.getLongitude());
			
			// Zoom
			activity.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
					.newLatLngZoom(latLng, 15));
			
			// Unregistering here makes the zoom happen at most once. While a car marker exists,
			// nothing happens and the listener stays registered.
			activity.map.setOnMyLocationChangeListener(null);
		}
	}

}
