/*
 * Click handler for the Twitter screen's home control: it sets the splash transition on the
 * activity's navigator and returns to the previous screen.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

import es.braratra.navigation.TransitionType;

final class HomeClickListener implements View.OnClickListener {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF
	HomeClickListener(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Only navigates back with the splash transition; the stored token pair is not removed
		// here.
		activity.navigator.setTransition(TransitionType.splash);
		activity.navigator.goBack(this.activity.activity);
	}//CHECKSTYLE:OFF
}
