/*
 * Loads every dia row in the background and shows it in AgendaAct's list through AgendaAdapter,
 * which is also given the activity's navigator. A progress dialog is shown before the query and
 * dismissed after the adapter is set.
 */
package es.braratra.feriasanfernando.views.agenda;

import android.app.ProgressDialog;

import es.braratra.support.DialogUtils;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.AgendaAdapter;
import es.braratra.feriasanfernando.bo.DiaBO;
import es.braratra.task.BackgroundTask;

import java.util.List;

public final class LoadAgendaTask extends BackgroundTask
{
	final AgendaAct agendaAct;
	private ProgressDialog progressDialog;

	LoadAgendaTask(final AgendaAct agendaAct)
	{
		this.agendaAct = agendaAct;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
    {
		// No ordering is applied; the rows come in whatever order the database returns them.
		return agendaAct.getHelper().getDiaDao().queryForAll();
    }

    @Override
    protected final void onPreExecute()
    {
    	progressDialog = DialogUtils.createProgressDialog(agendaAct.activity);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
    	// Unchecked cast of the list returned by doInBackground.
    	List<DiaBO> diaBos = (List<DiaBO>)result;
    	AgendaAdapter agendaAdapter = new AgendaAdapter(agendaAct.activity, R.layout.row_agenda, diaBos, agendaAct.navigator);
    	agendaAct.listView.setAdapter(agendaAdapter);
    	// Dismisses only a dialog that is still showing.
    	if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
    }
}
