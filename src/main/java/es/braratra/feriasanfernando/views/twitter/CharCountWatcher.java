/*
 * Keeps TwitterLoginAct's character-count label in step with the tweet input by rewriting it on
 * every text change.
 */
package es.braratra.feriasanfernando.views.twitter;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountWatcher implements TextWatcher {

	final TwitterLoginAct activity;
	//CHECKSTYLE:OFF	
	CharCountWatcher(final TwitterLoginAct activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field, not only the changed range, so the label shows the total length:
		// 25 characters gives "25/ 140".
		activity.charCountLabel.setText(new StringBuilder(String.valueOf(activity
				.tweetInput.getText().toString().length())).append("/ 140").toString());
	}
	//CHECKSTYLE:ON
}
