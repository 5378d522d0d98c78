/*
 * Positive-button handler for MenuAct's exit dialog: it pops the navigator back to its root,
 * registers MenuAct again as root with empty extras, and then finishes the current menu activity.
 */
package es.braratra.feriasanfernando.views;

import android.content.DialogInterface;

import java.util.HashMap;

final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MenuAct menuAct;
	
	ExitConfirmListener(final MenuAct menuAct)
	{
		this.menuAct = menuAct;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
    {
    	menuAct.navigator.popToRoot();
    	
    	final HashMap<String, Object > extras = new HashMap<String, Object >();
    	menuAct.navigator.startRoot(menuAct.activity, extras, MenuAct.class);
    	
		// finish() runs only after the navigator has been reset.
		menuAct.finish();
    }
}
