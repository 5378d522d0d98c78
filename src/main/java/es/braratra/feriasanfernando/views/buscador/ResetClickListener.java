package es.braratra.feriasanfernando.views.buscador;

import android.view.View;

import es.braratra.feriasanfernando.R;

final class ResetClickListener implements View.OnClickListener {
	
	final BuscadorAct activity;

	ResetClickListener(BuscadorAct act) {
        activity = act;
    }
	
	/**
	 * Clears the number field and sets enabled to false. The next calle selection change then only
	 * sets enabled again instead of applying (see CalleSelectionListener).
	 */
	@Override
	public final void onClick(View view) {
		activity.enabled = false;
		activity.numView.setEnabled(false);
		activity.numView.setText("");
		if (activity.numSelector != null) {
			activity.numSelector.setEnabled(false);
			activity.numSelector.setControlsEnabled(false);
			activity.numSelector.setControlsEnabledAndReset(false);
			activity.numView.setEnabled(false);
			activity.numLayout.setEnabled(false);
			activity.numArrow.setImageResource(R.drawable.buscador_marca_off);
		}
	}

}
