/*
 * Event list for one day: reads the DiaBO passed under the "dia" extra, shows its text as the
 * subtitle, and starts LoadAgendaDetailTask, which reads dia and listView from this activity.
 */
package es.braratra.feriasanfernando.views.agenda;

import android.os.Bundle;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.DiaBO;

public class AgendaDetalleAct extends BaseControllerActivity
{
	DiaBO dia;
	ListView listView;
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agenda_act);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// With no extras, dia stays null, and both showSubText and the detail task dereference
			// it, so callers must pass "dia".
			this.dia = (DiaBO)extras.get("dia");
		}
		
		showSubText(this.dia.getDia());
		setupMenuIcons();
		
		listView = (ListView)findViewById(R.id.lv_agenda);
		// The transparent selector gives rows no press highlight.
		listView.setSelector(android.R.color.transparent);
		new LoadAgendaDetailTask(this).execute();
	}
}
