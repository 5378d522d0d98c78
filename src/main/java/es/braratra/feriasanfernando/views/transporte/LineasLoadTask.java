/*
 * Builds, in the background, the sectioned list of bus lines that TransporteLineasAct shows. When
 * the activity holds stop links, the task groups their stops by line id, splits the lines into
 * urban and special lists, and adds one named section for each list that is not empty. With no
 * stop links, the activity's urbanLines or specialLines flag selects a DAO query for every line of
 * that type. onPreExecute shows a progress dialog, and onPostExecute sets the built adapter on the
 * activity's list view and dismisses the dialog.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.app.ProgressDialog;

import es.braratra.support.IntConstants;
import es.braratra.task.AsyncTask;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.LineaAdapter;
import es.braratra.feriasanfernando.adapters.LineasSectionAdapter;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.bo.LineaParadaBO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LineasLoadTask extends AsyncTask {

	final TransporteLineasAct activity;
	private ProgressDialog progressDialog;
	//CHECKSTYLE:OFF
	private LineasLoadTask(final TransporteLineasAct activity) {
		this.activity = activity;
	}

	/**
	 * Package-visible entry point; the byte argument is not read and only tells this overload
	 * apart from the private constructor.
	 */
	LineasLoadTask(final TransporteLineasAct activity, final byte unused) {
		this(activity);
	}
	//CHECKSTYLE:ON
	@Override
	protected Object doInBackground(Object... params) {
		Map<Integer, LineaBO> lineaMap = new HashMap<Integer, LineaBO>();
		if (activity.stops != null && activity.stops.size() > 0) {
			for (LineaParadaBO lineaParada : activity.stops) {
				Integer lineId = lineaParada.getLinea().getId();
				if (lineaMap.containsKey(lineId)) {
					LineaBO linea = lineaMap.get(lineId);
					linea.addParadaBO(lineaParada.getParada());
				} else {
					// The first link seen for a line supplies the LineaBO that collects that
					// line's stops; later links with the same id add to that object instead of to
					// their own LineaBO.
					LineaBO linea = lineaParada.getLinea();
					linea.addParadaBO(lineaParada.getParada());
					lineaMap.put(linea.getId(), linea);
				}
			}
			// A tipo equal to LINEA_URBANA is urban; any other value is special. HashMap iteration
			// means line order within each list is not tied to id.
			for (Map.Entry<Integer, LineaBO> entry : lineaMap.entrySet()) {
				LineaBO line = entry.getValue();
				if (line.getTipo().equals(IntConstants.LINEA_URBANA)) {
					activity.urbanLineList.add(line);
				} else {
					activity.specialLineList.add(line);
				}
			}
			if (activity.urbanLineList != null && activity.urbanLineList.size() > 0) {
				activity.names.add(activity.getString(R.string.trans_autobuses_urbanos));
			}
			if (activity.specialLineList != null && activity.specialLineList.size() > 0) {
				activity.names.add(activity.getString(R.string.trans_ser_esp));
			}

			activity.adapter = new LineasSectionAdapter(activity.activity, activity.names);

			// Section keys start at "0" and move on only after a section is added, which keeps
			// them in the same order as the names appended above.
			int posSection = 0;
			if (activity.urbanLineList != null && activity.urbanLineList.size() > 0) {
				// The last adapter argument is true here and false in the two flag-driven branches
				// below.
				activity.adapter.addSection(posSection + "",
						new LineaAdapter(activity.activity, R.layout.row_linea_item,
								activity.urbanLineList, activity.navigator, true));
				posSection++;
			}
			if (activity.specialLineList != null && activity.specialLineList.size() > 0) {
				activity.adapter.addSection(posSection + ""
						//CHECKSTYLE:OFF
						, new LineaAdapter(activity.activity, R.layout.row_linea_item,
								activity.specialLineList, activity.navigator, true));
						//CHECKSTYLE:ON
			}
		} else if (activity.urbanLines != null && activity.urbanLines) {
			activity.names.add(activity.getString(R.string.trans_autobuses_urbanos));
			activity.adapter = new LineasSectionAdapter(activity.activity, activity.names);

			List<LineaBO> urbanList = new ArrayList<LineaBO>();
			// Loads every line whose tipo equals LINEA_URBANA, whether or not it has stops.
			urbanList = activity.getHelper().getLineaDao().queryForEq("tipo", IntConstants.LINEA_URBANA);

			activity.adapter.addSection(0 + "", new LineaAdapter(activity.activity, R.layout.row_linea_item, 
					urbanList, activity.navigator, false));

		} else if (activity.specialLines != null && activity.specialLines) {
			activity.names.add(activity.getString(R.string.trans_ser_esp));
			activity.adapter = new LineasSectionAdapter(activity.activity, activity.names);

			List<LineaBO> specialList = new ArrayList<LineaBO>();
			specialList = activity.getHelper().getLineaDao().queryForEq("tipo", IntConstants.LINEA_ESPECIAL);

			activity.adapter.addSection(0 + "", new LineaAdapter(activity.activity, R.layout.row_linea_item, 
					specialList, activity.navigator, false));
		}
		// If no branch matches, activity.adapter keeps its earlier value and onPostExecute sets
		// that value on the list.
		return null;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity.activity,
				activity.getString(R.string.cargando),
				activity.getString(R.string.espere));
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.listView.setAdapter(activity.adapter);
		progressDialog.dismiss();
	}
}
