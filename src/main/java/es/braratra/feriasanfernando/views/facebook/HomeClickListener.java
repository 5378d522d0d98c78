package es.braratra.feriasanfernando.views.facebook;

import android.view.View;

import es.braratra.navigation.TransitionType;

final class HomeClickListener implements View.OnClickListener {

	final FacebookAct activity;

	HomeClickListener(FacebookAct activity2) {
		activity = activity2;
	}

	/**
	 * Same exit as the back key in FacebookAct.
	 */
	@Override
	public final void onClick(View v) {
		activity.navigator.setTransition(TransitionType.splash);
		activity.navigator.goBack(activity.activity);
	}

}
