package es.braratra.feriasanfernando.views.buscador;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.CalleBO;
import es.braratra.widget.selector.callback.SelectionCallback;

final class CalleSelectionListener implements SelectionCallback {
	
	final BuscadorAct activity;

	CalleSelectionListener(BuscadorAct act) {
        activity = act;
    }
	
	@Override
	public final void onSelectionChanged() {
		CalleBO selectedCalle = (CalleBO) activity.calleSelector.getSelectedItem();
		// A change is applied only while enabled is true. Otherwise, including a null selection,
		// it only sets enabled, so the first change after a reset is skipped.
		if ((selectedCalle != null) && activity.enabled) {
			BuscadorAct.loadNumbers(activity, selectedCalle);
			activity.calleView.setEnabled(true);
			activity.numView.setEnabled(true);
			activity.numLayout.setEnabled(true);
			activity.numArrow.setImageResource(R.drawable.buscador_marca_on);
		} else {
			activity.enabled = true;
		}
	}

}
