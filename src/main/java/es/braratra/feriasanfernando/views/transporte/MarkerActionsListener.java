/*
 * Opens an options dialog when a map info window is tapped. The dialog is titled with a question
 * resource and offers directions and then delete, and a MarkerActionClickListener that holds the
 * tapped marker handles each choice.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import es.braratra.feriasanfernando.R;

import java.util.ArrayList;
import java.util.List;

final class MarkerActionsListener implements GoogleMap.OnInfoWindowClickListener
{

	final MiCocheAct activity;

	MarkerActionsListener(MiCocheAct act)
	{
		this.activity = act;
	}
	
	@Override
	public final void onInfoWindowClick(final Marker marker) {
		List<CharSequence> items = new ArrayList<CharSequence>();
		
		// Keep this order: MarkerActionClickListener treats position 0 as opening the map and
		// position 1 as deleting the saved parking.
		items.add(activity.getResources().getString(R.string.como_llegar));
		items.add(activity.getResources().getString(R.string.borrar));
		CharSequence[] options = items.toArray(new CharSequence[items.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(
				activity.getResources().getString(
						R.string.que_quieres_hacer));

		builder.setItems(options, new MarkerActionClickListener(this, marker));

		builder.show();
	}
	
}
