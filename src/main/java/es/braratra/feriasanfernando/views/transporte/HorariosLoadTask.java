/*
 * Builds the sectioned list of timetables and stops for one transport line away from the UI
 * thread. onPreExecute shows a progress dialog. doInBackground queries the line's stop links for
 * each direction through the activity's DAO helper, then fills activity.items and builds
 * activity.adapter. onPostExecute attaches that adapter to the activity's list view and dismisses
 * the dialog. The task writes straight into the activity's fields, so the activity must have line
 * set and items created before execute is called.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.app.ProgressDialog;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import es.braratra.support.DialogUtils;
import es.braratra.support.IntConstants;
import es.braratra.task.AsyncTask;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.HorarioAdapter;
import es.braratra.feriasanfernando.adapters.ParadaAdapter;
import es.braratra.feriasanfernando.adapters.ParadasSectionAdapter;
import es.braratra.feriasanfernando.bo.HorarioBO;
import es.braratra.feriasanfernando.bo.LineaParadaBO;
import es.braratra.feriasanfernando.bo.ParadaBO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class HorariosLoadTask extends AsyncTask {

	final TransporteDetalleAct activity;
	private ProgressDialog progressDialog;

	/**
	 * Stops for each direction, taken from the link rows below in their query order.
	 */
	private List<ParadaBO> outboundStops;
	private List<ParadaBO> returnStops;
	private List<LineaParadaBO> returnLineStops;
	private List<LineaParadaBO> outboundLineStops;

	private HorariosLoadTask(final TransporteDetalleAct activity) {
		this.activity = activity;
	}

	/**
	 * Package-visible entry point; the byte argument is not read and only tells this overload
	 * apart from the private constructor.
	 */
	HorariosLoadTask(final TransporteDetalleAct activity, final byte unused) {
		this(activity);
	}

	//CHECKSTYLE:OFF
	private Void loadHorarios() {
		// Both lists are created before the queries, so they exist even when a query throws.
		outboundStops = new ArrayList<ParadaBO>();
		returnStops = new ArrayList<ParadaBO>();
		try {
			// Stops with sentido SENTIDO_IDA fill the outbound list and SENTIDO_VUELTA the return list.
			// Both are ordered by id, so stops keep their stored order.
			QueryBuilder<LineaParadaBO, Integer> outboundQueryBuilder = activity.getHelper().getLineaParadaDao().queryBuilder();
			outboundQueryBuilder.orderBy("id", true);
			outboundQueryBuilder.where().eq("id_linea", activity.line.getId()).and().eq("sentido", IntConstants.SENTIDO_IDA);
			PreparedQuery<LineaParadaBO> outboundQuery = outboundQueryBuilder.prepare();
			outboundLineStops = activity.getHelper().getLineaParadaDao().query(outboundQuery);

			QueryBuilder<LineaParadaBO, Integer> returnQueryBuilder = activity.getHelper().getLineaParadaDao().queryBuilder();
			returnQueryBuilder.orderBy("id", true);
			returnQueryBuilder.where().eq("id_linea", activity.line.getId()).and().eq("sentido", IntConstants.SENTIDO_VUELTA);
			PreparedQuery<LineaParadaBO> returnQuery = returnQueryBuilder.prepare();
			returnLineStops = activity.getHelper().getLineaParadaDao().query(returnQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Section headers are appended in display order: timetable, outbound, and a return header
		// only when the line has return stops.
		activity.items.add(activity.getString(R.string.horarios));
		activity.items.add(activity.getString(R.string.ida));
		// Each link row gives the stop it points to, so stop order follows the ascending id order
		// of the query.
		for (LineaParadaBO lineaParada : outboundLineStops) {
			outboundStops.add(lineaParada.getParada());
		}
		for (LineaParadaBO lineaParada : returnLineStops) {
			returnStops.add(lineaParada.getParada());
		}
		if (returnStops != null && returnStops.size() > 0) {
			activity.items.add(activity.getString(R.string.vuelta));
		}
		activity.adapter = new ParadasSectionAdapter(activity.activity, activity.items);

		// The timetable section depends on the line id: ids 1 and 2 get their own fixed timetable,
		// and any other id gets the third one (id 5, for example, gets horarioLineaC).
		if (activity.line.getId() == 1) {
			List<HorarioBO> list = new ArrayList<HorarioBO>();
			list.add(HorarioBO.horarioLineaA());
			activity.adapter.addSection(0 + "", new HorarioAdapter(activity.activity, R.layout.row_horarios, list));
		} else if (activity.line.getId() == 2) {
			List<HorarioBO> list = new ArrayList<HorarioBO>();
			list.add(HorarioBO.horarioLineaB());
			activity.adapter.addSection(0 + "", new HorarioAdapter(activity.activity, R.layout.row_horarios, list));
		} else {// Línea C
			List<HorarioBO> list = new ArrayList<HorarioBO>();
			list.add(HorarioBO.horarioLineaC());
			activity.adapter.addSection(0 + "", new HorarioAdapter(activity.activity, R.layout.row_horarios, list));
		}

		// Stop sections are keyed from "1" upward. pos moves on only after the outbound section is
		// added, so with no outbound stops the return section takes key "1".
		int pos = 1;
		if (outboundStops != null && outboundStops.size() > 0) {
			activity.adapter.addSection(pos + "", new ParadaAdapter(activity.activity,
					R.layout.row_parada_item, outboundStops));
			pos++;
		}
		if (returnStops != null && returnStops.size() > 0) {
			activity.adapter.addSection(pos + "", new ParadaAdapter(activity.activity,
					R.layout.row_parada_item , returnStops));
		}
		return null;
	}
	//CHECKSTYLE:ON

	@Override
	protected Object doInBackground(Object... params) {
		return loadHorarios();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogUtils.createProgressDialog(activity.activity);
		DialogUtils.showDialog(progressDialog);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread after doInBackground, which is why the adapter built in the
		// background is attached here.
		activity.listView.setAdapter(activity.adapter);
		progressDialog.dismiss();
	}
}
