/*
 * Day list screen: sets up the agenda layout, subtitle and menu icons, keeps the list view in a
 * package field, and starts LoadAgendaTask to fill it.
 */
package es.braratra.feriasanfernando.views.agenda;

import android.os.Bundle;
import android.widget.ListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.feriasanfernando.R;

public class AgendaAct extends BaseControllerActivity
{
	ListView listView;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agenda_act);
		showSubTextResource(R.string.agenda_de_la_feria);
		setupMenuIcons();		

		// Must be assigned before the task starts, because the task's onPostExecute sets the
		// adapter on this field.
		listView = (ListView)findViewById(R.id.lv_agenda);
		
		new LoadAgendaTask(this).execute();
	}
}
