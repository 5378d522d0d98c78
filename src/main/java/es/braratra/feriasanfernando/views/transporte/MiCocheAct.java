package es.braratra.feriasanfernando.views.transporte;

import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.base.BaseControllerFragment;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.bo.ParkingBO;
import es.braratra.feriasanfernando.ra.data.MixData;
import es.braratra.feriasanfernando.ra.views.CasetaItem;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.ra.views.MixView;
import es.braratra.navigation.TransitionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Car position screen. The map marker, the single stored ParkingBO row and marksList all describe
 * the same car, so each place that sets the marker also saves the row and rebuilds marksList.
 */
public class MiCocheAct extends BaseControllerFragment implements GoogleMap.OnMapClickListener,
		GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener {
	
	/**
	 * Map
	 */
	GoogleMap map;
	
	boolean placing;
	
	/**
	 * Marcador del coche
	 */
	Marker marker;
	
	/**
	 * Código de petición del diálogo de error de Google Play Services
	 */
	final int requestCode = 1;
	
	/**
	 * Elementos que se envían a la vista de realidad aumentada
	 */
	List<MixItem> marksList = new ArrayList<MixItem>();
	
	/**
	 * Borra la posición guardada del coche -> Deja solo una
	 * @param dao Dao con el que consultar la BBDD
	 * @return Boolean con true si éxito
	 */
	static Boolean removeSavedParking(RuntimeExceptionDao<ParkingBO, Integer> dao)
	{
		// Only the first row is deleted. saveParking always calls this before inserting, so the
		// table holds at most one row. Returns true even when there was nothing to delete.
		List<ParkingBO> list = dao.queryForAll();
		if(list != null && !list.isEmpty())
		{
			ParkingBO bo = list.get(0);
			if(bo != null)
			{
				dao.delete(bo);
			}
		}
		return true;
	}
	
	/**
	 * Obtiene la dirección asociada a las coordenadas dadas
	 * @param latlng con las coordenadas
	 * @return String con la dirección incluida
	 */
	private String getAddress(LatLng latlng)
	{
		// Returns "" when the geocoder fails with IOException, finds nothing, or every line is
		// null or empty. Up to four address lines are joined with ", ", and empty
		// ones are skipped.
		String result = "";
		try{
			Geocoder geocoder = new Geocoder(this, Locale.getDefault());
			List<Address> addresses =  geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
			if(addresses != null && addresses.size() >0){
				String addressLine = addresses.get(0).getAddressLine(0);
				String featureName = addresses.get(0).getAddressLine(1);
				String countryName = addresses.get(0).getAddressLine(2);
				String postalCode = addresses.get(0).getAddressLine(3);
	
	            if(addressLine != null && !addressLine.equalsIgnoreCase(""))
	            {
	                result += addressLine + ", ";
	            }
	
	            if(featureName != null && !featureName.equalsIgnoreCase("")) 
	            {
	                result += featureName + ", ";
	            }
	
	            if(countryName != null && !countryName.equalsIgnoreCase(""))
	            {
	                result += countryName + ", ";
	            }
	
	            if(postalCode != null && !postalCode.equalsIgnoreCase(""))
	            {
	                result += postalCode + ", ";
	            }
	
	            if(result.length() > 0)
	            {
	                result = result.substring(0, result.length() -2);
	            }
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		// A literal "null" text counts as no address, so callers get "" instead.
		if(result == null || result.equals("") || result.equalsIgnoreCase("") || result.equalsIgnoreCase("NULL") || result.equalsIgnoreCase("null"))
		{
			result = "";
		}		
	
		//Devolvemos la dirección
		return result;
	}
	
	/**
	 * Salva la posición del coche
	 * @return Boolean con true si éxito
	 */
	private Boolean saveParking()
	{
		// Reads position and text from marker, so marker must already be set. The old row is
		// deleted before the new one is created, which keeps a single stored car.
		ParkingBO bo = new ParkingBO();
		bo.setLatitud(marker.getPosition().latitude);
		bo.setLongitud(marker.getPosition().longitude);
		bo.setDireccion(marker.getSnippet());
		
		//Acceso al dao de parking
		RuntimeExceptionDao<ParkingBO, Integer> dao = getDatabaseHelper().getParkingDao();
		//Borrar la posición guardada del coche -> Deja solo una
		removeSavedParking(dao);
		//Insertamos la nueva parking
		dao.create(bo);
		
		return true;
	}
		
	/**
	 * Acts only while there is no car marker. Later calls do nothing until the marker is deleted
	 * from the info window dialog.
	 */
	@Override
	public final void onMapClick(final LatLng location) {
		if (marker == null) {
			marker = map.addMarker(new MarkerOptions()
					.position(location).draggable(true).title(getString(R.string.mi_coche))
					.snippet(getAddress(location))
					.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory
							.fromResource(R.drawable.pin_micoche)));
			placing = false;
			// Saved after the marker exists, because saveParking reads its position from it.
			saveParking();
					
			CalleBO calle = new CalleBO();
			calle.setNombre("");
			
			CasetaBO place = new  CasetaBO();
			place.setCalle(calle);
			place.setInformacion(marker.getSnippet());
			place.setNombre(marker.getTitle());
			place.setLatitud(marker.getPosition().latitude);
			place.setLongitud(marker.getPosition().longitude);
			
			// Cleared first so the AR view always receives exactly one item, the car.
			marksList.clear();
			CasetaItem carItem = new CasetaItem(place,"", MixData.OWNURL);
			marksList.add(carItem);
		} 
	}
	
	/**
	 * A long click places the car as a click does.
	 */
	@Override
	public final void onMapLongClick(final LatLng location) {
		onMapClick(location);
	}
	
	/**
	 * Acts only when a car marker already exists. The address and camera follow the given marker's
	 * position, and the stored row is replaced with it.
	 */
	@Override
	public final void onMarkerDragEnd(final Marker draggedMarker) {
		if (marker != null) {
			marker.setSnippet(getAddress(draggedMarker.getPosition()));
			if (marker.isInfoWindowShown())
				marker.showInfoWindow();
			map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
					.newLatLng(draggedMarker.getPosition()));
			
			saveParking();
			
			CalleBO calle = new CalleBO();
			calle.setNombre("");
			
			CasetaBO place = new  CasetaBO();
			place.setCalle(calle);
			place.setInformacion(draggedMarker.getSnippet());
			place.setNombre(draggedMarker.getTitle());
			place.setLatitud(draggedMarker.getPosition().latitude);
			place.setLongitud(draggedMarker.getPosition().longitude);
			
			marksList.clear();
			CasetaItem carItem = new CasetaItem(place,"", MixData.OWNURL);
			marksList.add(carItem);
		}
	}
	
	/**
	 * Turning to landscape opens MixView with marksList under "marksListRA". If no car has been
	 * placed or restored, the list is empty.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        // Every time it rotated to "lanscape" orientation
	    		HashMap<String, Object> getParams= new HashMap<String, Object>();
			getParams.put("marksListRA", marksList);
			
			//Navegando con efecto "splash"
	        getNavigator().setTransition(TransitionType.splash);
	        getNavigator().navigateTo(this.activity, getParams, MixView.class, false);
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	        // Every time it rotated to "portrait" orientation
	    }
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_coche);
		showSubTextResource(R.string.posiciona_coche);
		
		setupMenuIcons();
		
		// If the map is null, nothing below runs: no listeners are set and no stored car is
		// restored.
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
				.getMap();
		if (map != null) {
			map.setMyLocationEnabled(true);
			map.setOnMapClickListener(this);
			map.setOnMapLongClickListener(this);
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			map.setOnMarkerDragListener(this);
			map.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));
			placing = false; 
			
			map.setOnMyLocationChangeListener(new MiCocheLocationListener(this));
			map.setOnInfoWindowClickListener(new MarkerActionsListener(this));
			
			//Acceso al dao de parking
			RuntimeExceptionDao<ParkingBO, Integer> dao = getDatabaseHelper().getParkingDao();
			//Obtenemos información de la parking, si BBDD
			List<ParkingBO> list = dao.queryForAll();
			// Only the first row is used, which matches the one-row rule kept by saveParking.
			if(list != null && !list.isEmpty())
			{
				ParkingBO bo = list.get(0);
				
				LatLng location = new LatLng(bo.getLatitud(),bo.getLongitud());
				
				marker = map.addMarker(new MarkerOptions()
							.position(location).draggable(true).title(getString(R.string.mi_apar))
							.snippet(bo.getDireccion())
							.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory
									.fromResource(R.drawable.pin_micoche)));
					placing = false;
					
					map.animateCamera(
							com.google.android.gms.maps.CameraUpdateFactory
									.newLatLng(marker.getPosition()));
				// Sets zoom 15 on the restored car. This is the same zoom MiCocheLocationListener
				// uses for the first location fix.
				map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
					.newLatLngZoom(location, 15));
				
				CalleBO calle = new CalleBO();
				calle.setNombre("");
				
				CasetaBO place = new  CasetaBO();
				place.setCalle(calle);
				place.setInformacion(marker.getSnippet());
				place.setNombre(marker.getTitle());
				place.setLatitud(marker.getPosition().latitude);
				place.setLongitud(marker.getPosition().longitude);
				
				marksList.clear();
				CasetaItem carItem = new CasetaItem(place,"", MixData.OWNURL);
				marksList.add(carItem);
			}
			else
			{
				// Centrar el mapa en la última localización
				if (map.getMyLocation() != null) {
					// Without a known location the camera is left as is. MiCocheLocationListener
					// centres it once a fix arrives.
					final LatLng latLng = new LatLng(map.getMyLocation()
							.getLatitude(), map.getMyLocation()
							.getLongitude());
	
					// Centrado de mapa
					map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
							.newLatLng(latLng));
	
					// Zoom
					map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory
							.newLatLngZoom(latLng, 12));
				}
			}	
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Comprobación de Google Play Services
		final int ok = com.google.android.gms.common.GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this.getApplicationContext());
		// Any result other than 0 (success) shows the Play Services error dialog, tagged with
		// requestCode 1.
		if (ok != 0)
			com.google.android.gms.common.GooglePlayServicesUtil
					.getErrorDialog(ok, this, requestCode);

		// Forzando modo portrait si está en landscape
		int orientation = getResources().getConfiguration().orientation;

		// Landscape at resume is forced back to portrait. The map is shown in portrait, and a turn
		// to landscape is what opens the AR view.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) 
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
