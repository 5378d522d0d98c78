/*
 * Fills the caseta name field of BuscadorAct with autocomplete suggestions. doInBackground queries
 * the distinct nombre values of casetas whose servicio_especial is false and stores them in the
 * nombres array. onPostExecute wraps that array in a dropdown ArrayAdapter for casetaInput and
 * dismisses the progress dialog shown in onPreExecute.
 */
package es.braratra.feriasanfernando.views.buscador;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import es.braratra.feriasanfernando.bo.CasetaBO;
import es.braratra.support.DialogUtils;
import es.braratra.task.AsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class LoadNombresTask extends AsyncTask {
	
    private ProgressDialog progressDialog;
    /**
     * Written by the background query and read in onPostExecute; it keeps its old value, null on
     * the first run, when the query throws.
     */
    private String nombres[];
	final BuscadorAct activity;
	
	private LoadNombresTask(BuscadorAct act) {
        activity = act;
    }

	LoadNombresTask(BuscadorAct act, byte ignored) {
		this(act);
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadNombres();
	}

    private Void loadNombres() {
    	// distinct() with selectColumns("nombre") yields one row for each different name.
    	QueryBuilder<CasetaBO, Integer> nombresQueryBuilder = activity.getHelper().getCasetaDao().queryBuilder().distinct().selectColumns("nombre");
    	Where<CasetaBO, Integer> where = nombresQueryBuilder.where();
        try {
            where.eq("servicio_especial", false);
            PreparedQuery<CasetaBO> preparedQuery = where.prepare();
            List<CasetaBO> preNombres = activity.getHelper().getCasetaDao().query(preparedQuery);
            List<String> postNombres = new ArrayList<String>();
            for (CasetaBO caseta : preNombres) {
            		postNombres.add(caseta.getNombre());
            }
            // The array is sized to the list, so toArray fills this array instead of allocating
            // another one.
            nombres = new String[postNombres.size()];
            nombres = postNombres.toArray(nombres);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
        return null;
    }
	
	@Override
	protected final void onPreExecute() {
        progressDialog = DialogUtils.createProgressDialog(activity.activity);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    protected final void onPostExecute(Object response) {
    	ArrayAdapter<String> postNombresAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, nombres);
        activity.casetaInput.setAdapter(postNombresAdapter);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
}
