package es.braratra.feriasanfernando.views.transporte;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.R;

/**
 * Cutomización de ventana de información cuando el usuario selecciona un marcador en el mapa
 */
final class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{

	/**
	 * Actividad relacionada
	 */
	final MiCocheAct activity;

	/**
	 * Vista extendida del popup
	 */
	private View infoView;

	/**
	 * Constructor
	 * @param act con la actividad relacionada
	 */
	CustomInfoWindowAdapter(MiCocheAct act)
	{
		this.activity = act;
		infoView = activity.getLayoutInflater().inflate(
				R.layout.custom_info_contents, null);
	}

	/**
	 * Actualiza el contenido de la vista extendida con los detalles del marcador seleccionado
	 * @param marker que se ha seleccionado
	 */
	private void updateInfoView(Marker marker) 
	{
		// A new view is inflated on every call, so a view returned earlier is not changed. A null
		// title or snippet is shown as "".
		infoView = activity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		String title = marker.getTitle();
		final TextView titleUi = ((TextView) infoView
				.findViewById(R.id.title));
		if (title != null) titleUi.setText(title);
		else titleUi.setText("");
		
		String snippet = marker.getSnippet();
		final TextView snippetUi = ((TextView) infoView
				.findViewById(R.id.snippet));
		if (snippet != null) snippetUi.setText(snippet);
		else snippetUi.setText("");
	}
	
	/*
	 * Toma el marker seleccionado, cambia su vista extendida y lo devuelve
	 */
	@Override
	public final View getInfoWindow(
			Marker marker) {
		// Returns the view just filled for this marker.
		updateInfoView(marker);
		return infoView;
	}

	/*
	 * Toma el marker seleccionado, cambia su vista extendida y lo devuelve
	 */
	@Override
	public final View getInfoContents(
			Marker marker) {
		// Gives the same content as the other override.
		updateInfoView(marker);
		return infoView;
	}

}
