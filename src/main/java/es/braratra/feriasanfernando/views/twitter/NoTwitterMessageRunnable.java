/*
 * Shows a toast with the no_twitter_abalible string; TweetSearchTask posts it through the
 * activity's handler when a search fails.
 */
package es.braratra.feriasanfernando.views.twitter;

import es.braratra.support.UiUtils;
import es.braratra.feriasanfernando.R;

final class NoTwitterMessageRunnable implements Runnable {

	final TweetSearchTask task;
	//CHECKSTYLE:OFF
	NoTwitterMessageRunnable(final TweetSearchTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UiUtils.showToast(task.activity, task.activity.getString(R.string.no_twitter_abalible));
	}
	//CHECKSTYLE:ON
}
