/*
 * Runs a Twitter search away from the UI thread and shows the results in TwitterAct's
 * pull-to-refresh list. The caller passes a search URL whose q and rpp parameters become the query
 * terms and the result count. The background step replaces activity.tweets with a new list of
 * TwitterBO rows. onPostExecute then binds a new TwitterAdapter to that list, ends the refresh
 * state and dismisses the dialog shown in onPreExecute. On a TwitterException the new list stays
 * empty and a toast is posted through the activity's handler.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.ListView;

import es.braratra.task.AsyncTask;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.adapters.TwitterAdapter;
import es.braratra.feriasanfernando.bo.TwitterBO;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

final class TweetSearchTask extends AsyncTask {

	final TwitterAct activity;
	private ProgressDialog progressDialog;
	private String query;

	public TweetSearchTask(final TwitterAct activity, final String query) {
		this.activity = activity;
		this.query = query;
	}
	//CHECKSTYLE:OFF
	private String searchTweets() {
		// The list is replaced rather than cleared, so an earlier adapter keeps its old list until
		// onPostExecute binds a new adapter.
		activity.tweets = new ArrayList<TwitterBO>();

		ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setDebugEnabled(true)
        .setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY")
        .setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET")
        .setOAuthAccessToken("YOUR_TWITTER_ACCESS_TOKEN")
        .setOAuthAccessTokenSecret("YOUR_TWITTER_ACCESS_TOKEN_SECRET");
        TwitterFactory tf = new TwitterFactory(cb.build());
		Twitter twitter = tf.getInstance();

		try {
			// The terms (q) and the number of results (rpp) come from the caller's search URL.
			Uri search = Uri.parse(query);
			// The URL must carry a numeric rpp parameter, because Integer.parseInt rejects a
			// missing or non-numeric value and only TwitterException is caught here.
			QueryResult result = twitter.search(new Query(search.getQueryParameter("q"))
					.count(Integer.parseInt(search.getQueryParameter("rpp"))));
			List<Status> tweets = result.getTweets();
			if (tweets.size() > 0) {
				// Keeps at most tweetCount tweets and skips indices past the end of the result:
				// tweetCount 15 with 12 results adds all 12.
				for (int i = 0; i < activity.tweetCount; i++) {
					if (i <= tweets.size() - 1) {
						Status tweet = tweets.get(i);
						// The age text is fixed at load time and stays until the next search; the
						// screen name is shown with a leading "@".
						activity.tweets.add(new TwitterBO(tweet.getUser().getName(), tweet.getText(), 
								tweet.getUser().getProfileImageURL(), activity.formatTweetAge(tweet.getCreatedAt()),
								"@" + tweet.getUser().getScreenName()));
					}
				}
			}
		} catch (TwitterException e) {
			// Posted through the handler because this code runs on the background thread and a
			// toast needs the main thread.
			activity.handler.post(new NoTwitterMessageRunnable(this));
		}

		return null;
	}
	//CHECKSTYLE:ON
	@Override
	protected Object doInBackground(Object... params) {
		return searchTweets();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(activity,
				activity.getString(R.string.cargando),
				activity.getString(R.string.espere));
	}

	@Override
	protected void onPostExecute(Object result) {
		//CHECKSTYLE:OFF
		ListView list = activity.tweetsList.getRefreshableView();
		list.setAdapter(new TwitterAdapter(activity, R.layout.row_twitter,
				activity.tweets));
		//CHECKSTYLE:ON
		activity.tweetsList.onRefreshComplete();
		progressDialog.dismiss();
	}
}
