/*
 * Handles both pull directions on TwitterAct's list. Each one stamps the last-updated label with
 * the current date and time, sets the activity's tweetCount and starts a new TweetSearchTask that
 * uses that count as the rpp parameter.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.OnRefreshListener2;

final class TweetsRefreshListener implements OnRefreshListener2 {
	final TwitterAct activity;
	//CHECKSTYLE:OFF
	TweetsRefreshListener(final TwitterAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
		activity.tweetsList.setLastUpdatedLabel(DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
		// Pulling down goes back to the first 10 tweets.
		activity.tweetCount = 10;
		String searchUrl = "https://api.twitter.com/1.1/search/tweets.json?q=%23feriasanfernando2013+OR+%23feriasanfernando+OR+"
				+ "%23FeriadeJerez+OR+%23Feriadelcaballo+OR+%23jerezfair&rpp=" + String.valueOf(activity.tweetCount);
		new TweetSearchTask(activity, searchUrl).execute(new Void[0]);
	}

	@Override
	public void onPullUpToRefresh() {
		activity.tweetsList.setLastUpdatedLabel(DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL));
		// Pulling up asks for 5 more than the current count (10 becomes 15, then 20), and the
		// whole list is reloaded rather than appended to.
		activity.tweetCount = activity.tweetCount + 5;
		String searchUrl = "https://api.twitter.com/1.1/search/tweets.json?q=%23feriasanfernando2013+OR+%23feriasanfernando+OR+"
				+ "%23FeriadeJerez+OR+%23Feriadelcaballo+OR+%23jerezfair&rpp=" + String.valueOf(activity.tweetCount);
		new TweetSearchTask(activity, searchUrl).execute(new Void[0]);
	}
}
