/*
 * Negative-button handler for the exit dialog that MenuAct shows on back; its onClick does
 * nothing, so the dialog only closes.
 */
package es.braratra.feriasanfernando.views;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final MenuAct menuAct;
	
	ExitCancelListener(final MenuAct menuAct)
	{
		this.menuAct = menuAct;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
    {
    }
}
