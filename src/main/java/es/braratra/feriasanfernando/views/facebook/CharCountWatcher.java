/*
 * Keeps the character counter on the Facebook screen in step with the post field by rewriting the
 * counter each time the text changes.
 */
package es.braratra.feriasanfernando.views.facebook;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountWatcher implements TextWatcher {

	final FacebookAct activity;

	CharCountWatcher(FacebookAct activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// Reads the whole field rather than the span passed in; e.g. 12 characters show "12/ 140".
		// Nothing here limits how much can be typed.
		activity.charCountText.setText(String.valueOf((activity.postText
				.getText().toString().length())) + "/ 140");

	}

}
