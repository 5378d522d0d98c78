/*
 * Throwable passed to LoginDialogListener.onTwitterError; it keeps the OAuth failure as its cause
 * next to the message.
 */
package es.braratra.feriasanfernando.views.twitter.dialog;

/**
 * Twitter did not give the tokens: the request token or its exchange for an access token failed.
 */
public class DialogTwitterError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogTwitterError(final String message, final Throwable cause) {
		super(message, cause);
	}
}
