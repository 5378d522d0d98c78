/*
 * Shares a tweet's identifier: a tap builds a text from the hastag string resource and the
 * identifier and hands it to the Twitter share dialog.
 */
package es.braratra.feriasanfernando.adapters;

import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TwitterBO;
import es.braratra.support.UiUtils;

final class TwitterHashtagClickListener implements View.OnClickListener {

	final TwitterAdapter owner;
	private final TwitterBO tweet;

	TwitterHashtagClickListener(TwitterAdapter owner, TwitterBO tweet) {
		this.owner = owner;
		this.tweet = tweet;
	}

	@Override
	public final void onClick(View v) {
		// compartimos
		String hashtag = this.owner.context.getString(R.string.hastag);
		// The resource text and the identifier are joined with a single space.
		String shareText = hashtag + " " + this.tweet.getIdentificador();
		UiUtils.showTwitterShareDialog(owner.context, shareText);
	}

}
