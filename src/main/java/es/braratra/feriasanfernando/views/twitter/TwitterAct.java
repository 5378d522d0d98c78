/*
 * Screen that lists recent tweets for a fixed set of hashtags in a pull-to-refresh list. onCreate
 * wires up the refresh listener and the info button, then runs a first TweetSearchTask for
 * tweetCount tweets; later refreshes go through TweetsRefreshListener. The tasks read and write
 * tweetCount, tweets and handler directly, and formatTweetAge turns each tweet's creation time
 * into relative Spanish text.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.navigation.TransitionType;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TwitterBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TwitterAct extends BaseControllerActivity {

	PullToRefreshListView tweetsList;
	/**
	 * Created along with the activity on the main thread, so runnables posted from the search task
	 * run there.
	 */
	Handler handler = new Handler();
	/**
	 * Shared with TweetsRefreshListener and TweetSearchTask; it sets both the rpp parameter and
	 * the cap on how many rows are kept.
	 */
	int tweetCount = 10;	//CHECKSTYLE:OFF
	List<TwitterBO> tweets;
	//CHECKSTYLE:ON
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_act);

		showSubTextResource(R.string.hastag);
		setupMenuIcons();

		tweetsList = (PullToRefreshListView) findViewById(R.id.lv_twitter);
		tweets = new ArrayList<TwitterBO>();

		tweetsList.setOnRefreshListener(new TweetsRefreshListener(this));
		//CHECKSTYLE:OFF
		ImageView btnInfo = (ImageView) findViewById(R.id.iv_info);
		btnInfo.setOnClickListener(new InfoClickListener(this));

		String searchUrl = "https://api.twitter.com/1.1/search/tweets.json?q=%23feriasanfernando2013+OR+%23feriasanfernando+OR+"
				+ "%23FeriadeJerez+OR+%23Feriadelcaballo+OR+%23jerezfair&rpp=" + String.valueOf(tweetCount);
		//CHECKSTYLE:ON
		new TweetSearchTask(this, searchUrl).execute(new Void[0]);
	}

	/**
	 * Ages are tested in rising bands. 90 seconds is under 2 minutes and gives "1 minuto"; 90
	 * minutes is under 2 hours and gives "1 hora"; 3.5 days gives "3 días".
	 */
	static String formatTweetAge(final Date tweetDate) {
		// Age is in milliseconds; a creation time in the future gives a negative age, which falls
		// in the first band, "Ahora".
		Long age = (new Date()).getTime() - tweetDate.getTime();
		String ageString = "";
		if (age < DateUtils.SECOND_IN_MILLIS * 7) {
			ageString = "Ahora";
		} else if (age < DateUtils.MINUTE_IN_MILLIS) {
			ageString = new StringBuilder(String.valueOf((int) Math.floor(
					age / DateUtils.SECOND_IN_MILLIS))).append(" segundos").toString();
		} else if (age < DateUtils.MINUTE_IN_MILLIS * 2) {
			ageString = "1 minuto";
		} else if (age < DateUtils.HOUR_IN_MILLIS) {
			ageString = new StringBuilder(String.valueOf((int) Math.floor(
					age / DateUtils.MINUTE_IN_MILLIS))).append(" minutos").toString();
		} else if (age < DateUtils.HOUR_IN_MILLIS * 2) {
			ageString = "1 hora";
		} else if (age < DateUtils.DAY_IN_MILLIS) {
			ageString = new StringBuilder(String.valueOf((int) Math.floor(
					age / DateUtils.HOUR_IN_MILLIS))).append(" horas").toString();
		} else if (age > DateUtils.DAY_IN_MILLIS && age < DateUtils.DAY_IN_MILLIS * 2) {
			ageString = "ayer";
		} else if (age < DateUtils.DAY_IN_MILLIS * 365) {
			ageString = new StringBuilder(String.valueOf((int) Math.floor(
					age / DateUtils.DAY_IN_MILLIS))).append(" días").toString();
		} else {
			// Any age of 365 days or more shows "1 año", whatever the real number of years.
			ageString = "1 año";
		}

		return ageString;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back goes through the navigator with the splash transition and consumes the key; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.navigator.setTransition(TransitionType.splash);
			this.navigator.goBack(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
