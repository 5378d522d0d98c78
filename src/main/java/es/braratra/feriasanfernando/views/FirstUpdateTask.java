/*
 * One-off data patch started from MenuAct. In the background it deletes one evento and edits the
 * time and place of two others, each by a fixed id. On the UI thread it writes true to the
 * "key_first_update" preference when the patch succeeded, and MenuAct checks that preference to
 * decide whether to run the task. A progress dialog is shown in onPreExecute and dismissed in
 * onPostExecute.
 */
package es.braratra.feriasanfernando.views;

import android.app.ProgressDialog;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import es.braratra.support.DialogUtils;
import es.braratra.support.PreferenceStore;
import es.braratra.feriasanfernando.bo.EventoBO;
import es.braratra.task.BackgroundTask;

public final class FirstUpdateTask extends BackgroundTask
{
	final MenuAct menuAct;
	private ProgressDialog progressDialog;

	public FirstUpdateTask(final MenuAct menuAct)
	{
		this.menuAct = menuAct;
	}
	
	/**
	 * Returns true only if the delete, both lookups and both updates finish; any exception, such
	 * as a missing row making setHora or setLugar fail, returns false and leaves the preference
	 * unset.
	 */
	private Boolean updateEventos()
	{
		Boolean result = false;
		try
		{
	    	RuntimeExceptionDao<EventoBO, Integer> eventoDao = menuAct.getHelper().getEventoDao();

			// borrar evento
			eventoDao.deleteById(63);
			
			// actualizar hora
			EventoBO gigantesCacos = eventoDao.queryForId(39);
			gigantesCacos.setHora("17:00 horas");
			eventoDao.update(gigantesCacos);
			
			// actualizar lugar
			EventoBO ganadera = eventoDao.queryForId(52);
			ganadera.setLugar("Plaza de toros");
			eventoDao.update(ganadera);

			result = true;
		}
		catch (Exception e)
		{
			result = false;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params)
    {
    	return updateEventos();
    }

    @Override
    protected final void onPreExecute()
    {
    	progressDialog = DialogUtils.createProgressDialog(menuAct.activity);
		progressDialog.show();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
		if ((Boolean)result)
		{
			// Written only on success, so a failed run is tried again the next time MenuAct is
			// created.
			PreferenceStore.putPreference(menuAct.activity, "key_first_update", Boolean.valueOf(true));
		}
		// Dismisses only a dialog that is still showing.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
    }
}
