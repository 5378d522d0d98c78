/*
 * Starts a TweetPostTask on each click with the text the input holds at that moment.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.view.View;

final class TweetClickListener implements View.OnClickListener {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF
	TweetClickListener(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		new TweetPostTask(activity, activity.tweetInput.getText().toString())
				.execute(new Void[0]);
	}
}
