/*
 * Shows one LineaBO taken from the intent extras under the key "lineas_detalles", with its name as
 * subtitle. It then starts HorariosLoadTask after the list view and an empty item list are set.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.os.Bundle;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.ParadasSectionAdapter;
import es.braratra.feriasanfernando.bo.LineaBO;

import java.util.ArrayList;
import java.util.List;

public class TransporteDetalleAct extends BaseControllerActivity{
	
	LineaBO line;
	
	ListView listView;

	ParadasSectionAdapter adapter;
	
	List<String> items;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras();
		// The launching intent must carry a LineaBO under this key. Without extras, line stays
		// null and the getNombre call below throws a NullPointerException.
		if(extras != null) line = (LineaBO)extras.get("lineas_detalles");
		
		setContentView(R.layout.transporte_detalles_act);
		showSubText(line.getNombre());
		setupMenuIcons();

		listView = (ListView) findViewById(R.id.lv_lineas_detalles);
		
		items = new  ArrayList<String>();

		new HorariosLoadTask(this, (byte) 0).execute(new Void[0]);
	}
}
