/*
 * Runs the caseta search in the background behind a modal progress dialog built for the activity's
 * activity field, and dismisses the dialog when the search ends.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.app.ProgressDialog;

import es.braratra.support.DialogUtils;
import es.braratra.task.AsyncTask;

/**
 * Runs BuscadorAct.searchCasetas off the UI thread while a progress dialog shows. The dialog is
 * dismissed in onPostExecute.
 */
public final class SearchCasetasTask extends AsyncTask {

    ProgressDialog progressDialog;
	final BuscadorAct activity;
	
	private SearchCasetasTask(BuscadorAct act) {
        activity = act;
    }

	/**
	 * The byte argument is unused.
	 */
	SearchCasetasTask(BuscadorAct act, byte ignored) {
		this(act);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		// Returns null, so the search result does not come back through onPostExecute; it reaches
		// the screen through searchCasetas itself.
		BuscadorAct.searchCasetas(activity);
		return null;
	}

	@Override
	protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(activity.activity);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    protected final void onPostExecute(Object response) {
        // The isShowing check avoids dismissing a dialog that is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
