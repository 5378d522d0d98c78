/*
 * Loads the events of the day held by AgendaDetalleAct. The query runs in the background and
 * matches the "dia" column to the day's id. onPostExecute binds the result to the activity's list
 * through EventoAdapter with row_agenda_detalle rows. A progress dialog covers the load.
 */
package es.braratra.feriasanfernando.views.agenda;

import android.app.ProgressDialog;

import es.braratra.support.DialogUtils;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.EventoAdapter;
import es.braratra.feriasanfernando.bo.EventoBO;
import es.braratra.task.BackgroundTask;

import java.util.List;

public final class LoadAgendaDetailTask extends BackgroundTask
{
	final AgendaDetalleAct agendaDetalleAct;
	private ProgressDialog progressDialog;

	LoadAgendaDetailTask(final AgendaDetalleAct agendaDetalleAct)
	{
		this.agendaDetalleAct = agendaDetalleAct;		
	}
	
	@Override
	protected final Object doInBackground(Object... params)
    {
		// Runs off the UI thread and reads agendaDetalleAct.dia, so dia must be set before
		// execute().
		return agendaDetalleAct.getHelper().getEventoDao().queryForEq("dia", agendaDetalleAct.dia.getId());
    }

    @Override
    protected final void onPreExecute()
    {
    	progressDialog = DialogUtils.createProgressDialog(agendaDetalleAct.activity);
        DialogUtils.showDialog(progressDialog);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
    	// Unchecked cast; the result is the list that doInBackground returned.
    	List<EventoBO> eventoBos = (List<EventoBO>)result;
    	EventoAdapter eventoAdapter = new EventoAdapter(agendaDetalleAct.activity, R.layout.row_agenda_detalle, eventoBos);
    	// A zero divider height removes the separator lines between rows.
    	agendaDetalleAct.listView.setDividerHeight(0);
    	agendaDetalleAct.listView.setAdapter(eventoAdapter);
    	// Dismisses only a dialog that is still showing.
    	if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
    }
}
