/*
 * Leaves the Facebook screen with the splash transition, as the back key in FacebookAct also does.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.view.View;

import es.braratra.navigation.TransitionType;

final class HomeClickListener implements View.OnClickListener {

	final FacebookAct activity;

	HomeClickListener(FacebookAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.navigator.setTransition(TransitionType.splash);
		activity.navigator.goBack(activity.activity);
	}

}
