package es.braratra.feriasanfernando.views.buscador;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.R;

/**
 * Both getInfoWindow() and getInfoContents() return a view freshly inflated from
 * custom_info_contents and filled from the marker.
 */
final class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	
    private View infoView;
	final BuscadorMapAct activity;

	MarkerInfoWindowAdapter(BuscadorMapAct act) {
        activity = act;
    }

	/**
	 * A new view is inflated on each call. Null values from getTitle() and getSnippet() are shown as
	 * empty text.
	 */
	private void fillInfoWindow(final Marker marker) {
		infoView = activity.getLayoutInflater().inflate(R.layout.custom_info_contents, null);
    	final String title = marker.getTitle();
        final TextView titleUi = ((TextView) infoView.findViewById(R.id.title));
        if (title != null) {
        	titleUi.setText(title);
        } else {
        	titleUi.setText("");
        }
        final String snippet = marker.getSnippet();
        final TextView snippetUi = ((TextView) infoView.findViewById(R.id.snippet));
        if (snippet != null) {
        	snippetUi.setText(snippet);
        } else {
        	snippetUi.setText("");
        }
	}
	
    @Override
    public final View getInfoWindow(Marker marker) {
        fillInfoWindow(marker);
        return infoView;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        fillInfoWindow(marker);
        return infoView;
    }
    
}
