/*
 * On a tap on a phone row, asks for confirmation in an AlertDialog before dialling. "Yes" hands
 * the number to TelefonoDialClickListener, and "No" uses a DialogDismissListener built from the
 * owner adapter.
 */
package es.braratra.feriasanfernando.adapters;

import android.app.AlertDialog;
import android.view.View;

import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.bo.TelefonosInteresBO;

final class TelefonoClickListener implements View.OnClickListener {

	final TelefonosAdapter owner;
	private final TelefonosInteresBO telefono;

	TelefonoClickListener(TelefonosAdapter owner, TelefonosInteresBO telefono) {
		this.owner = owner;
		this.telefono = telefono;
	}

	@Override
	public final void onClick(View v) {
		// Mostrando la alerta.
		final AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle(owner.activity.getApplicationContext().getString(R.string.confirmacion));
		// The question joins the desea_llamar_a string, a space, the phone's description and a
		// final question mark.
		builder.setMessage(owner.activity.getApplicationContext().getString(R.string.desea_llamar_a) + " " + this.telefono.getDescripcion() + "?");

		// The dial listener keeps this listener as its owner so it can reach the adapter's
		// activity.
		builder.setPositiveButton(R.string.si, new TelefonoDialClickListener(this, this.telefono));
		builder.setNegativeButton(R.string.no, new DialogDismissListener(owner));

		builder.show();
	}

}
