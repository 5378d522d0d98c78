/*
 * Shows favourite casetas, received in the "casetasList" extra, as pins on a Google map and lets
 * the user act on one from its info window. onCreate reads the list, wraps each caseta in a
 * CasetaItem for MixView and sets up the map. When a map is available it starts
 * FavoritosMapLoadTask with this screen. addMarkers and fitMarkerBounds add the pins and frame the
 * camera, and addMarkers stores marker ids in markerIds. Tapping an info window looks the caseta
 * up by name and opens an options dialog. Turning to landscape opens MixView on devices with a
 * gyroscope and forces portrait on the rest.
 */
package es.braratra.feriasanfernando.views.favoritos;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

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
import es.braratra.feriasanfernando.ra.data.MixData;
import es.braratra.feriasanfernando.ra.views.CasetaItem;
import es.braratra.feriasanfernando.ra.views.MixItem;
import es.braratra.feriasanfernando.ra.views.MixView;
import es.braratra.navigation.TransitionType;
import es.braratra.support.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritosMapAct extends BaseControllerFragment implements GoogleMap.OnInfoWindowClickListener {

	/**
	 * Recorded as 0 when onCreate sets the normal map type.
	 */
	protected int mapType;
	List<CasetaBO> casetas;
	Boolean fitBoundsEnabled=false;
	DisplayMetrics displayMetrics;
	GoogleMap googleMap;
	/**
	 * Built only when a list arrived in the extras, and passed to MixView on landscape.
	 */
	ArrayList<MixItem> mixMarkers;


	/**
	 * Filled by addMarkers in list order, so entry i holds the marker id of casetas.get(i).
	 */
	List<String> markerIds;
	/**
	 * Set by onInfoWindowClick to the first stored caseta with the tapped marker's name, or null
	 * if none matches.
	 */
	CasetaBO selectedCaseta;


	// Adds a pin per caseta, or centres the map on the default area when there are none
	void addMarkers() {
		// With casetas present, each one gets a pin and the camera is not moved here. With none,
		// the camera moves to the fixed default area.
		if (casetas != null && !casetas.isEmpty()) {
			for (int index = 0; index < casetas.size(); index++) {
				CasetaBO caseta = casetas.get(index);
				// The default pin is used when either flag is null. Otherwise the two flags pick
				// one of four pins; e.g. favourite true and special false gives pin_fav_caseta.
				int pinResource = R.drawable.pin_micoche;
				if (caseta.getFavorito() != null && caseta.getServicio_especial() != null) {
					if (caseta.getFavorito().booleanValue()) {
						pinResource = caseta.getServicio_especial().booleanValue() ? R.drawable.pin_fav_especial : R.drawable.pin_fav_caseta;
					} else {
						pinResource = caseta.getServicio_especial().booleanValue() ? R.drawable.pin_especial : R.drawable.pin_caseta;
					}
				}
				String informacion = caseta.getInformacion();
				// Information containing "null" or "NULL" anywhere becomes an empty snippet.
				// getInformacion must return non-null text or this call throws.
				if (informacion.contains("null") || informacion.contains("NULL")) {
					informacion = "";
				}
				// Latitude and longitude are unboxed, so both must be non-null. The title is the
				// caseta's nombre, which onInfoWindowClick later uses for its lookup.
				Marker marker = googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(caseta.getLatitud().doubleValue(), caseta.getLongitud().doubleValue()))
						.title(caseta.getNombre())
						.snippet(informacion)
						.icon(BitmapDescriptorFactory.fromResource(pinResource)));
				markerIds.add(marker.getId());
			}
			return;
		}
		// Fixed default bounds, fitted to the screen size in pixels with zero padding, then zoomed
		// out one level.
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(37.368955,
				-6.003932), new LatLng(37.371359, -5.997527)), displayMetrics.widthPixels, displayMetrics.heightPixels, 0);
		googleMap.moveCamera(update);
		googleMap.animateCamera(CameraUpdateFactory.zoomOut());
	}

	// Moves the camera so that every caseta is visible
	void fitMarkerBounds() {
		if (casetas != null && !casetas.isEmpty()) {
			// Starts from the first caseta and widens the box over the rest; e.g. latitudes 37.1,
			// 37.3 and 37.2 give 37.1 to 37.3.
			double maxLatitud = casetas.get(0).getLatitud();
			double minLatitud = casetas.get(0).getLatitud();
			double minLongitud = casetas.get(0).getLongitud();
			double maxLongitud = casetas.get(0).getLongitud();
			for (int index = 1; index < casetas.size(); index++) {
				maxLatitud = Math.max(maxLatitud, casetas.get(index).getLatitud().doubleValue());
				minLatitud = Math.min(minLatitud, casetas.get(index).getLatitud().doubleValue());
				maxLongitud = Math.max(maxLongitud, casetas.get(index).getLongitud().doubleValue());
				minLongitud = Math.min(minLongitud, casetas.get(index).getLongitud().doubleValue());
			}
			// Zero padding puts the outermost pins on the screen edge. The zoomOut that follows
			// gives them a margin.
			CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(minLatitud,
					minLongitud), new LatLng(maxLatitud, maxLongitud)), displayMetrics.widthPixels, displayMetrics.heightPixels, 0);
			googleMap.moveCamera(update);
			googleMap.animateCamera(CameraUpdateFactory.zoomOut());
			return;
		}
		// Same fallback area as in addMarkers when the list is null or empty.
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(37.368955,
				-6.003932), new LatLng(37.371359, -5.997527)), displayMetrics.widthPixels, displayMetrics.heightPixels, 0);
		googleMap.moveCamera(update);
		googleMap.animateCamera(CameraUpdateFactory.zoomOut());
	}

	protected final void setupViews() {
		// Looks the map up only when none is held. getMap can return null when the map is not
		// available.
		if ( googleMap == null )
		{
			SupportMapFragment mapFragment = ( SupportMapFragment )
					getSupportFragmentManager().findFragmentById( R.id.map );
			googleMap = mapFragment.getMap();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favoritos_map);
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// Unchecked cast. The extra must be a List<CasetaBO>, as MapButtonClickListener
			// provides.
			casetas = (List<CasetaBO>)extras.get("casetasList");
		}
		
		if(casetas!=null){
			mixMarkers = new ArrayList<MixItem>();
			for(CasetaBO caseta : casetas){
				// Each caseta becomes a CasetaItem with an empty string and MixData.OWNURL. These
				// items are used only when MixView is opened.
				CasetaItem casetaItem= new CasetaItem(caseta, "", MixData.OWNURL);
				mixMarkers.add(casetaItem);
			}
		}

		this.showSubTextResource(R.string.fav_ra);
		this.setupMenuIcons();
		
		// The bounds-based camera updates in addMarkers and fitMarkerBounds use these pixel sizes.
		displayMetrics = getResources().getDisplayMetrics();
	
		// Created before the load task starts, so that addMarkers has a list to add to.
		markerIds = new ArrayList<String>();
		SupportMapFragment mapFragment = ( SupportMapFragment )
				getSupportFragmentManager().findFragmentById( R.id.map );
		googleMap = mapFragment.getMap();
		if (googleMap!=null) {
			// Turns on the map's my-location layer. The info window adapter and click listener set
			// next make onInfoWindowClick receive taps.
			googleMap.setMyLocationEnabled(true);
			this.googleMap.setInfoWindowAdapter(new FavoritosInfoWindowAdapter(this));
			this.googleMap.setOnInfoWindowClickListener(this);
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			mapType = 0;
			if ( googleMap == null )
			{
				
				try {
					MapsInitializer.initialize(activity);
					mapFragment = ( SupportMapFragment ) getSupportFragmentManager().findFragmentById( R.id.map );
					googleMap = mapFragment.getMap();
					googleMap.setMyLocationEnabled(true);
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
					
				}
			}

		}
		// Without a map nothing is loaded and no pins are drawn.
		if(googleMap!=null){
			new FavoritosMapLoadTask(this, (byte) 0).execute();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//ventana vertical
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// implementar el cambio de contexto atras
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// slideToLeft reverses the slideToRight that MapButtonClickListener uses to open this
			// screen.
			navigator.setTransition(TransitionType.slideToLeft);
			navigator.goBackWithTransition(this, true);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onInfoWindowClick(Marker marker) {

		if(marker != null){
			// Cleared first so that a pin with no stored match does not keep the previous tap's
			// caseta.
			this.selectedCaseta = null;
			// Matches on the marker title, which addMarkers set from nombre. If several rows share
			// a name, the first one returned is used.
			List<CasetaBO> matches = getDatabaseHelper().getCasetaDao().queryForEq("nombre",marker.getTitle());
			
			if(matches!=null && matches.size()>0){
				this.selectedCaseta = matches.get(0);
			}
			
			// The list always has four entries: two share options, directions, and a fourth that
			// is "remove" for a favourite, "add" for another matched caseta, or "delete" when
			// nothing matched. FavoritosMapDialogListener receives the chosen position together
			// with the marker.
			List<CharSequence> items = new ArrayList<CharSequence>();
			items.add(getResources().getString(R.string.compartir_twitter));
			items.add(getResources().getString(R.string.compartir_facebook));
			items.add(getResources().getString(R.string.como_llegar));
			if(selectedCaseta!=null && selectedCaseta.getFavorito()){
				items.add(getResources().getString(R.string.remove_favoritos));
			}
			else if(selectedCaseta!=null){
				items.add(getResources().getString(R.string.add_favoritos));
			}
			else items.add(getResources().getString(R.string.borrar));

			CharSequence[] itemList= items.toArray(new CharSequence[items.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.que_quieres_hacer));

			builder.setItems(itemList, new FavoritosMapDialogListener(this , marker));
			builder.show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
			SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			//comprobar si ese dispositivo tiene un giroscopio.
			boolean giroscopio = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
			HashMap<String, Object> params = new HashMap<String, Object>();
			
			// Only devices reporting a gyroscope open MixView, and the CasetaItems built in
			// onCreate are passed under "marksListRA".
			if(giroscopio){
				params.put("marksListRA", mixMarkers);
				getNavigator().setTransition(TransitionType.splash);
				getNavigator().pushActivity(activity, params, MixView.class);
			}else{
				UiUtils.showToast(this, getString(R.string.no_giroscopio));
				// Without a gyroscope the user gets a toast and the screen goes back to portrait.
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}
}
