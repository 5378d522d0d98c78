/*
 * Helpers the background tasks use for their blocking progress dialog. Neither helper keeps a
 * reference to the dialog, so only the caller that holds it can dismiss it.
 */
package es.braratra.support;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Progress dialogs of the background tasks: createProgressDialog builds one, showDialog shows it.
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	/**
	 * Builds an indeterminate progress dialog that the back key does not close; the task shows it
	 * in onPreExecute and dismisses it in onPostExecute.
	 */
	public static ProgressDialog createProgressDialog(final Activity activity) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		// Because the dialog cannot be cancelled, only the owning task's dismiss closes it.
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	public static void showDialog(final Dialog dialog) {
		dialog.show();
	}
}
