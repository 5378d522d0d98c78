/*
 * Starts a caseta search when Enter goes down in BuscadorAct. If canSearch() allows it, the
 * keyboard is hidden and SearchCasetasTask runs; otherwise an error toast is shown.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.view.KeyEvent;
import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.support.UiUtils;

final class SearchKeyListener implements View.OnKeyListener {
	
    final BuscadorAct activity;

    SearchKeyListener(BuscadorAct act) {
        activity = act;
    }

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (activity.canSearch()) {
            	UiUtils.hideKeyboard(activity.activity, activity.casetaInput);
            	new SearchCasetasTask(activity, (byte) 0).execute();
            } else {
            	UiUtils.showToast(activity.activity, activity.getString(R.string.error_buscar_caseta));
            }
            // Every path returns false, so the key event is never consumed and default handling
            // still sees it.
            return false;
		} else if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
			return false;
		}
		return false;
	}

}
