/*
 * Lists transport lines in a mode picked by the intent extras that SearchStopsTask sends: search
 * results under "lineas", or the "lineas_urbanos" or "lineas_especiales" flag. It then starts
 * LineasLoadTask after the empty lists and the list view are set.
 */
package es.braratra.feriasanfernando.views.transporte;

import android.os.Bundle;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.LineasSectionAdapter;
import es.braratra.feriasanfernando.bo.LineaBO;
import es.braratra.feriasanfernando.bo.LineaParadaBO;

import java.util.ArrayList;
import java.util.List;

public class TransporteLineasAct extends BaseControllerActivity{
	
	ListView listView;

	List<LineaParadaBO> stops;
	
	List<LineaBO> urbanLineList;
	
	List<LineaBO> specialLineList;
	
	LineasSectionAdapter adapter;

	List<String> names;

	Boolean urbanLines;
	
	Boolean specialLines;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.transporte_lineas_act);
		
		final Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			stops = (List<LineaParadaBO>)extras.get("lineas");
			// getBoolean returns false for an absent key, so a search-result intent leaves both
			// flags false rather than null. An intent with only a flag leaves stops null, and with
			// no extras at all every field here stays null.
			urbanLines = extras.getBoolean("lineas_urbanos");
			specialLines = extras.getBoolean("lineas_especiales");
			
		}
		
		showSubTextResource(R.string.transporte);
		setupMenuIcons();
		
		urbanLineList = new ArrayList<LineaBO>();
		specialLineList = new ArrayList<LineaBO>();
		names = new  ArrayList<String>();

		listView = (ListView) findViewById(R.id.lv_lineas);

		new LineasLoadTask(this, (byte) 0).execute(new Void[0]);
	}
}
