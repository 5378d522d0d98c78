/*
 * Throwable that carries only a message, passed to LoginDialogListener.onError when the page
 * fails.
 */
package es.braratra.feriasanfernando.views.twitter.dialog;

/**
 * The login page could not be loaded.
 */
public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(final String message) {
		super(message);
	}
}
