/*
 * Map screen for the casetas passed under "casetasList". onCreate gets the GoogleMap from the
 * R.id.map fragment, installs MarkerInfoWindowAdapter, registers this class for info-window
 * clicks, and starts LoadMarkersTask. addMarkers draws one pin per caseta and records the marker
 * ids, and centerMap fits the camera to the casetas' bounding box; with no casetas, both use a
 * fixed bounds box instead. Tapping an info window finds the caseta by name and offers share,
 * directions and favourite actions through MarkerActionListener. Turning to landscape opens
 * MixView when a gyroscope exists and otherwise requests portrait.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.braratra.base.BaseControllerFragment;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.ra.views.MixView;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuscadorMapAct extends BaseControllerFragment implements GoogleMap.OnInfoWindowClickListener
{
	List<CasetaBO> casetas;
	CasetaBO selectedCaseta;
	GoogleMap googleMap;
	
	/**
	 * Display size, used as the pixel width and height of every newLatLngBounds camera update.
	 */
	DisplayMetrics metrics;
	
	/**
	 * Handed to MixView under "marksListRA" when the screen turns to landscape.
	 */
	ArrayList<MixItem> marksList;
	/**
	 * Ids of the markers added by addMarkers, in the same order as casetas; onCreate resets it to
	 * an empty list.
	 */
	List<String> markerIds;
	private Integer mapWidth;
	private Integer mapHeight;
	
	private String mapTitle;
	
	/**
	 * onCreate sets 0 alongside MAP_TYPE_NORMAL.
	 */
	protected int mapType;
	
	private Boolean ready = false;
	
	// pinta un marcador por caseta; sin casetas, centra el mapa en el recinto
	static void addMarkers(final BuscadorMapAct act)
	{
		// Each marker takes the caseta's latitude and longitude, nombre as title and informacion
		// as snippet; getLatitud and getLongitud must be non-null.
		if (act.casetas != null && !act.casetas.isEmpty())
		{
			for (int i = 0; i < act.casetas.size(); i++)
			{
				final CasetaBO caseta = act.casetas.get(i);
				// A true favorite gets the favorite pin and a false or null favorite the plain pin,
				// each in its special-service variant. servicio_especial must be non-null.
				final int icon = caseta.getFavorito() != null && caseta.getFavorito().booleanValue()
						? caseta.getServicio_especial().booleanValue() ? R.drawable.pin_fav_especial
						: R.drawable.pin_fav_caseta
						: caseta.getServicio_especial().booleanValue() ? R.drawable.pin_especial : R.drawable.pin_caseta;
				// onInfoWindowClick later finds the caseta by this title through nombre, so
				// duplicate names resolve to the first matching row.
				final Marker marker = act.googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(caseta.getLatitud().doubleValue(), caseta.getLongitud().doubleValue())).title(caseta.getNombre())
						.snippet(caseta.getInformacion()).icon(BitmapDescriptorFactory.fromResource(icon)));
				act.markerIds.add(marker.getId());
			}
			return;
		}
		// With no casetas, the camera fits the fixed bounds box at the display size with zero
		// padding, then animates one zoom level out.
		final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(36.692631,
				-6.129255), new LatLng(36.69812, -6.121466)), act.metrics.widthPixels, act.metrics.heightPixels, 0);
		act.googleMap.moveCamera(cameraUpdate);
		act.googleMap.animateCamera(CameraUpdateFactory.zoomOut());
	}
	
	// ajusta la cámara a los límites de las casetas; sin casetas, al recinto
	static void centerMap(final BuscadorMapAct act)
	{
		if (act.casetas != null && !act.casetas.isEmpty())
		{
			// Index 0 seeds all four limits, which is why the loop starts at 1.
			double maxLat = act.casetas.get(0).getLatitud();
			double minLat = act.casetas.get(0).getLatitud();
			double minLng = act.casetas.get(0).getLongitud();
			double maxLng = act.casetas.get(0).getLongitud();
			for (int i = 1; i < act.casetas.size(); i++)
			{
				maxLat = Math.max(maxLat, act.casetas.get(i).getLatitud().doubleValue());
				minLat = Math.min(minLat, act.casetas.get(i).getLatitud().doubleValue());
				maxLng = Math.max(maxLng, act.casetas.get(i).getLongitud().doubleValue());
				minLng = Math.min(minLng, act.casetas.get(i).getLongitud().doubleValue());
			}
			// LatLngBounds takes southwest then northeast. Example: casetas at (1.0, 2.0) and
			// (3.0, 1.5) give southwest (1.0, 1.5) and northeast (3.0, 2.0); a single caseta gives
			// a one-point box.
			final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(minLat,
					minLng), new LatLng(maxLat, maxLng)), act.metrics.widthPixels, act.metrics.heightPixels, 0);
			act.googleMap.moveCamera(cameraUpdate);
			// With zero padding, the extra zoom-out step keeps edge pins away from the screen
			// border.
			act.googleMap.animateCamera(CameraUpdateFactory.zoomOut());
			return;
		}
		final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(36.692631,
				-6.129255), new LatLng(36.69812, -6.121466)), act.metrics.widthPixels, act.metrics.heightPixels, 0);
		act.googleMap.moveCamera(cameraUpdate);
		act.googleMap.animateCamera(CameraUpdateFactory.zoomOut());
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buscador_map);
        
		// With no extras, casetas stays null, and addMarkers and centerMap then use the fixed box.
		final Bundle extras = getIntent().getExtras();
        if (extras != null)
		{
        	this.casetas = (List<CasetaBO>)extras.get("casetasList");
        }
		
        if (mapWidth == null || mapHeight == null || mapWidth == 0 || mapHeight == 0)
        {
        	showSubTextResource(R.string.map_ra);
        }
        if (mapTitle == null)
        {
        	setupMenuIcons();
        }
        
        // Must be set before any marker or camera code runs, because both read the pixel size from
        // it.
        this.metrics = getResources().getDisplayMetrics();  

		markerIds = new ArrayList<String>();
		// getMap() returns null when the map is not available, and then no listeners are set and
		// no markers are loaded.
		googleMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		if (googleMap != null)
        {
			googleMap.setMyLocationEnabled(true);
			googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
			googleMap.setOnInfoWindowClickListener(this);
		
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			this.mapType = 0;
	    	if (googleMap == null)
	    	{
	    		try
				{
					MapsInitializer.initialize(activity);
					this.googleMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
					this.googleMap.setMyLocationEnabled(true);
				}
				catch (GooglePlayServicesNotAvailableException e)
				{
					e.printStackTrace();
				}
	    	}
        }
        
		// The marker task starts only when a map exists.
		if (this.googleMap != null)
		{
		     new LoadMarkersTask(this, (byte) 0).execute();
		}
	}
	
	@Override
	public final void onInfoWindowClick(final Marker selectedMarker)
	{
		// Runs only for a non-null marker and builds an options dialog for it.
		if (selectedMarker != null)
		{
			// Cleared so that a failed lookup does not reuse the caseta from an earlier tap.
			selectedCaseta = null;
			String tag = selectedMarker.getTitle();
			// Matches the marker title against nombre and takes the first row found.
			final List<CasetaBO> matchingCasetas = getDatabaseHelper().getCasetaDao().queryForEq("nombre", tag);
			if (matchingCasetas != null && matchingCasetas.size() > 0)
			{
				selectedCaseta = matchingCasetas.get(0);
			}
        	
			// The first three options are always present; a fourth, remove or add favourite,
			// appears only when a caseta was found.
			List<String> items = new ArrayList<String>();
        	items.add(getResources().getString(R.string.compartir_twitter));
        	items.add(getResources().getString(R.string.compartir_facebook));
        	items.add(getResources().getString(R.string.como_llegar));
        	// Boolean.TRUE.equals treats a null favorito as not a favourite.
        	if(selectedCaseta != null && Boolean.TRUE.equals(selectedCaseta.getFavorito()))
        	{
        		items.add(getResources().getString(R.string.remove_favoritos));
        	}
        	else if (selectedCaseta != null)
        	{
        		items.add(getResources().getString(R.string.add_favoritos));
        	}
        	final CharSequence[] options = items.toArray(new CharSequence[items.size()]);
			
        	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getResources().getString(R.string.que_quieres_hacer));
        	// MarkerActionListener gets this activity and the tapped marker to act on the chosen
        	// index.
        	builder.setItems(options, new MarkerActionListener(this, selectedMarker));
        	builder.show();
		}
	}
	
	// en horizontal se abre la vista de realidad aumentada si hay giroscopio
	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Only the default gyroscope is checked; without one, a toast explains why and
			// portrait is requested.
			final SensorManager sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
			if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
			{
				final HashMap<String, Object> extras = new HashMap<String, Object>();
			    extras.put("marksListRA", marksList);
			    navigator.setTransition(TransitionType.splash);
			    navigator.pushActivity(activity, extras, MixView.class);
			}
			else
			{
				UiUtils.showToast(this, getString(R.string.no_giroscopio));
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		else 
		    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A resume in landscape requests portrait, so this screen itself is only shown upright.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
