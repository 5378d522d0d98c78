package es.braratra.feriasanfernando.views.transporte;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.CompositeAdapter;
import es.braratra.feriasanfernando.adapters.LineaFavoritoAdapter;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.bo.ParadaBO;
import es.braratra.support.DialogUtils;
import es.braratra.task.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Carga información en la lista navegable y configura adapters de transportes y búsqueda
 */
public final class TransporteLoadTask extends AsyncTask {

	/**
	 * Actividad
	 */
	final TransporteAct activity;
	
	/**
	 * Barra de progreso
	 */
	private ProgressDialog progressDialog;

	/**
	 * Nombres de las paradas para el autocompletado
	 */
	private String[] stopNames;
	
	/**
	 * Constructor
	 * @param act actividad con la que trabajar
	 */
	TransporteLoadTask(final TransporteAct act) {
		activity = act;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// Section keys are "0", "1", "2" in order. With favourites: "0" favourites, "1" real time,
		// "2" car. Without favourites: "0" real time, "1" car.
		int start = 0;

		//Cargar favoritos de BBDD
		final List<LineaBO> favoriteLines = activity.getHelper()
				.getLineaDao().queryForAll();

		//menuItems servirá de base para la información que se muestre en el menu navegable
		activity.menuItems.add(activity.getString(R.string.servicio_autobuses));
		// The three headings are appended on every run of this task.
		activity.menuItems.add(activity.getString(R.string.tiempo_real));
		activity.menuItems.add(activity.getString(R.string.mi_apar));
				
		//Creamos el adapter compuesto
		activity.adapter = new CompositeAdapter(activity.activity, activity.menuItems);
		//Leemos el número de lineas favoritas
		if (favoriteLines != null && favoriteLines.size() > 0) {
			// Post-increment: the favourites section takes the current key and the next section
			// gets the following one.
			activity.adapter.addSection((start++) + "", new LineaFavoritoAdapter(
					activity.activity, R.layout.row_linea_item, favoriteLines, activity.navigator, true));
		}
		//Sino, start se resetea a 0
		else start = 0;
		
		//Creamos nueva linea para TR
		final List<LineaBO> busTimeList = new ArrayList<LineaBO>();
		final LineaBO busTimeLine = new LineaBO();
		// Negative ids mark rows built here: -2 for real time, -1 for the car. They are not read
		// from the database.
		busTimeLine.setId(-2);
		busTimeLine.setNombre(activity.getString(R.string.bus_time_real));
		busTimeList.add(busTimeLine);

		// The list always has one item, so this section is always added.
		if (busTimeList.size() > 0) {
			activity.adapter.addSection(start + "", new LineaFavoritoAdapter(
					activity.activity, R.layout.row_linea_item, busTimeList,
					activity.navigator, false));
			start++;
		}

		final List<LineaBO> cocheList = new ArrayList<LineaBO>();
		final LineaBO cocheLine = new LineaBO();
		cocheLine.setId(-1);
		cocheLine.setDescripcion(activity.getString(R.string.posiciona_coche));
		cocheLine.setNombre(activity.getString(R.string.posiciona_coche));
		cocheList.add(cocheLine);
		
		if (cocheList.size() > 0) {
			// The last section, so start is not incremented after it.
			activity.adapter.addSection(start + "", new LineaFavoritoAdapter(
					activity.activity, R.layout.row_linea_item, cocheList, activity.navigator,
					false));
		}

		//Cargar listado de todas las paradas
		final List<ParadaBO> paradas = activity.getHelper()
				.getParadaDao().queryForAll();
		final List<String> lista = new ArrayList<String>();
		// Names keep the order returned by queryForAll.
		for (final ParadaBO parada : paradas) {
			lista.add(parada.getNombre());
		}

		// Read in onPostExecute to build the autocomplete adapter.
		stopNames = new String[lista.size()];
		stopNames = lista.toArray(stopNames);

		return null;
	}

	@Override
	protected final void onPreExecute() {
		// Preparar el progreso
		progressDialog = DialogUtils.createProgressDialog(activity.activity);
		// Mostrar el progreso
		DialogUtils.showDialog(progressDialog);
	}

	/**
	 * Runs after doInBackground. Both adapters are set before the progress dialog is dismissed.
	 */
	@Override
	protected final void onPostExecute(final Object result) {
		//Creación de adaptador de cadenas de texto para realizar el autocompletado
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_dropdown_item_1line,
				stopNames);
		
		//Asociación con el campo de muestra
		activity.searchBox.setAdapter(adapter);

		//Combinacion de adapters
		activity.listView.setAdapter(activity.adapter);
		// Comprobaciones sobre estado del progreso
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
