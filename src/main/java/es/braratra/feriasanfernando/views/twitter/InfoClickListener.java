/*
 * Click handler for the Twitter screen's info icon; it opens the UiUtils share dialog with the
 * app's hashtag string resource as its text.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

import es.braratra.support.UiUtils;
import es.braratra.feriasanfernando.R;

final class InfoClickListener implements View.OnClickListener {

	final TwitterAct activity;
	//CHECKSTYLE:OFF
	InfoClickListener(final TwitterAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		 UiUtils.showTwitterShareDialog(activity.activity,
				 activity.getString(R.string.hastag));
	}	//CHECKSTYLE:OFF
}
