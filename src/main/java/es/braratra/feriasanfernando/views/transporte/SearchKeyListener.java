package es.braratra.feriasanfernando.views.transporte;

import android.view.KeyEvent;
import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.support.UiUtils;

/**
 * Listener que se activa cuando hay modificación sobre el campo de buscar (añadir caracter, borrar, etc..)
 */
final class SearchKeyListener implements View.OnKeyListener {

	/**
	 * Actividad
	 */
	final TransporteAct activity;

	/**
	 * Constructor
	 * @param activity asociada
	 */
	SearchKeyListener(final TransporteAct activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean toReturn = false; 
		
		// Only ENTER on key down starts a search. It uses the same 2-character minimum as
		// TransporteAct.onClick.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			
			//Lanzar búsqueda si el usuario presiona enter
			
			//Comprobar si search box hay algo
			if (activity.searchBox.getText().toString() != null
					&& activity.searchBox.getText().toString().length() < 2) {
				// Mostrar advertencia de texto nulo
				UiUtils.showToast(activity.activity,
						activity.getString(R.string.error_longitud_parada));
			} else {
				if (activity.searchBox.getText().toString() != null)
					new SearchStopsTask(activity, null, null).execute(new Void[0]);
				else
					UiUtils.showToast(activity.activity,
							activity.getString(R.string.error_encontrar_parada));
			}
		} else if ((event.getAction() == KeyEvent.ACTION_UP)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {

		}

		// Always false, so the key event is not consumed and still reaches the text field.
		return toReturn;
	}
}
