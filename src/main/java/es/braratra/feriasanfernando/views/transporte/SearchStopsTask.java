package es.braratra.feriasanfernando.views.transporte;

import android.app.ProgressDialog;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.LineaParadaBO;
import es.braratra.feriasanfernando.bo.ParadaBO;
import es.braratra.navigation.TransitionType;
import es.braratra.support.DialogUtils;
import es.braratra.support.UiUtils;
import es.braratra.task.AsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Realiza la búsqueda de las paradas según el campo de búsqueda
 */
public final class SearchStopsTask extends AsyncTask {

	/**
	 * Actividad
	 */
	final TransporteAct activity;
	
	/**
	 * Dialogo de progreso
	 */
	private ProgressDialog progressDialog;

	/**
	 * Control para saber si se lanza búsqueda de lineas urbanas
	 */
	private Boolean urbanOnly;
	
	/**
	 * Control para saber si se lanza búsqueda de lineas especiales
	 */
	private Boolean specialOnly;

	/**
	 * Constructor
	 * @param act actividad
	 * @param urbanLines boolean para controlar si hay que lanzar búsqueda sobre líneas urbanas
	 * @param specialLines boolean para controlar si hay que lanzar búsqueda sobre líneas especiales
	 */
	SearchStopsTask(final TransporteAct act, Boolean urbanLines, Boolean specialLines) {
		// Both flags null means search by stop name. A true flag skips the query and opens
		// TransporteLineasAct with that flag.
		activity = act;
		this.urbanOnly = urbanLines;
		this.specialOnly = specialLines;
	}

	/**
	 * Carga en la actividad las líneas de las paradas cuyo nombre contiene el texto buscado
	 * @return null
	 */
	private Void searchStops() {
		// Cargar todas las paradas de la bbdd
		if(urbanOnly == null && specialOnly == null)
		{
			//Resetamos el array antes de usarlo
			activity.stops = new ArrayList<LineaParadaBO>();
			//Usuario introduce X cadena
			//Buscar paradas con dicha cadena
			//Buscar líneas para esas paradas (Mostrar agrupadas por nombre)
			final RuntimeExceptionDao<ParadaBO, Integer> paradaDao = activity
					.getHelper().getParadaDao();
			
			//Búsqueda de paradas cuyo nombre contiene el texto introducido
			final QueryBuilder<ParadaBO, Integer> paradaQuery = paradaDao.queryBuilder();
			// Runs only when both flags are null. stops has just been reset, so no match, or an
			// error caught below, leaves it empty and onPostExecute shows the not-found toast.
			try
			{
				// The text is bound through SelectArg and wrapped in %, so this is a "contains"
				// match. A % or _ typed by the user also acts as a wildcard.
				paradaQuery.where().like("nombre", new SelectArg("%" + activity.searchBox.getText().toString() + "%"));
				final List<ParadaBO> items = paradaDao.query(paradaQuery.prepare());
				
				final RuntimeExceptionDao<LineaParadaBO, Integer> lineaParadaDao = activity
						.getHelper().getLineaParadaDao();
				// With no matching stop, the line query is skipped and stops stays empty.
				if(!items.isEmpty())
				{
					final Where<LineaParadaBO, Integer> lineaParadaQuery = lineaParadaDao.queryBuilder().where();
					final List<Integer> ids = new ArrayList<Integer>();
					for(ParadaBO parada : items){
						ids.add(parada.getId());
					}
					// Gets one LineaParadaBO for every line that serves any of the matched stops.
					lineaParadaQuery.in("id_parada", ids);
					activity.stops = lineaParadaDao.query(lineaParadaQuery.prepare());
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return searchStops();
	}

	@Override
	protected final void onPreExecute() {
		// Preparar el progreso
		progressDialog = DialogUtils.createProgressDialog(activity.activity);
		// Mostrar el progreso
		DialogUtils.showDialog(progressDialog);
	}

	/**
	 * Checks go in order: name search with results, then urban flag, then special flag. Anything
	 * else shows the not-found toast.
	 */
	@Override
	protected final void onPostExecute(final Object result) {
		//Si se ha buscado en lineas
		if(activity.stops != null && activity.stops.size() > 0 && urbanOnly == null && specialOnly == null)
		{
			final HashMap<String, Object> getParams= new HashMap<String, Object>();
			// TransporteLineasAct reads this list under the key "lineas".
			getParams.put("lineas", activity.stops);
			
			//Navegando con efecto "slideToRight"
			activity.navigator.setTransition(TransitionType.slideToRight);
			activity.navigator.navigateTo(activity.activity, getParams, TransporteLineasAct.class, false);
		}
		else if(urbanOnly != null && urbanOnly)
		{
			final HashMap<String, Object> getParams= new HashMap<String, Object>();
			getParams.put("lineas_urbanos", true);
			
			//Navegando con efecto "slideToRight"
			activity.navigator.setTransition(TransitionType.slideToRight);
			activity.navigator.navigateTo(activity.activity, getParams, TransporteLineasAct.class, false);
		}
		else if(specialOnly != null && specialOnly)
		{
			final HashMap<String, Object> getParams= new HashMap<String, Object>();
			getParams.put("lineas_especiales", true);
			
			//Navegando con efecto "slideToRight"
			activity.navigator.setTransition(TransitionType.slideToRight);
			activity.navigator.navigateTo(activity.activity, getParams, TransporteLineasAct.class, false);
		}
		else
		{
			UiUtils.showToast(this.activity.activity,activity.getString(R.string.error_encontrar_parada));
		}

		// Comprobaciones sobre estado del progreso
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
