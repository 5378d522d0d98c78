/*
 * Runs when the user confirms a call: it opens the phone dialer with the number filled in, then
 * closes the dialog.
 */
package es.braratra.feriasanfernando.adapters;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import es.braratra.feriasanfernando.bo.TelefonosInteresBO;

final class TelefonoDialClickListener implements DialogInterface.OnClickListener {

	final TelefonoClickListener owner;
	private final TelefonosInteresBO telefono;

	TelefonoDialClickListener(TelefonoClickListener owner, TelefonosInteresBO telefono) {
		this.owner = owner;
		this.telefono = telefono;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// ACTION_DIAL only opens the dialer with the number shown, so no call is placed
			// without the user.
			Intent intent = new Intent("android.intent.action.DIAL");
			// The description is used as the number, so it must be a dialable string for the
			// dialer to show it.
			intent.setData(Uri.parse("tel:" + this.telefono.getDescripcion()));
			// Reaches the activity through this listener's owner and that owner's adapter.
			owner.owner.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no dialer app exists, the error is only logged and the user sees nothing.
			Log.e("Not Call Service", e.toString());
		}

		// Dismissed after either outcome, so the dialog never stays open.
		dialog.dismiss();
	}

}
