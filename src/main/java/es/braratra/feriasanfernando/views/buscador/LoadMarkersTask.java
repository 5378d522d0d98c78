/*
 * Rebuilds the map markers for BuscadorMapAct. onPreExecute shows a progress dialog and clears the
 * map, doInBackground does no work, and onPostExecute turns each loaded caseta into a CasetaItem
 * in marksList before adding the markers and centering the map. The dialog is dismissed in
 * finally, even when building the markers throws.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.app.ProgressDialog;

import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.feriasanfernando.ra.data.MixData;
import es.braratra.feriasanfernando.ra.views.CasetaItem;
import es.braratra.support.DialogUtils;
import es.braratra.task.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

final class LoadMarkersTask extends AsyncTask {
	
	ProgressDialog progressDialog;
	final BuscadorMapAct activity;
	
	private LoadMarkersTask(BuscadorMapAct act) {
        activity = act;
    }

	/**
	 * The byte argument is not read; it only leads to this package-visible constructor.
	 */
	LoadMarkersTask(BuscadorMapAct act, byte ignored) {
		this(act);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}
	
	@Override
	protected final void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity.activity);
		DialogUtils.showDialog(progressDialog);
		// googleMap.clear() runs before the new markers are added in onPostExecute.
		activity.googleMap.clear();
	}
	
	@Override
	protected final void onPostExecute(Object response) {
		try {
			// When casetas is null, marksList keeps its previous value, and addMarkers and
			// centerMap still run.
			if (activity.casetas != null) {
		    	activity.marksList = new ArrayList<>();
		    	Iterator<CasetaBO> iterator = activity.casetas.iterator();
		    	while(iterator.hasNext()) {
		    		// Each item gets an empty second argument and MixData.OWNURL, and marksList is
		    		// a new list, so the old items are replaced rather than added to.
		    		CasetaItem marca = new CasetaItem(iterator.next(), "", MixData.OWNURL);
		    		activity.marksList.add(marca);
		    	}
		    }
			BuscadorMapAct.addMarkers(activity);
			BuscadorMapAct.centerMap(activity);
		} catch (Exception e) {
            e.printStackTrace();
        } finally {
        	if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
	}
	
}
