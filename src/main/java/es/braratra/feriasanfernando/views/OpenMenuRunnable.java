/*
 * SplashAct posts this with a delay; when it runs, it starts MenuAct with request code 20 and
 * finishes the splash so it does not stay on the back stack.
 */
package es.braratra.feriasanfernando.views;

import android.content.Intent;

final class OpenMenuRunnable implements Runnable
{
	final SplashAct splashAct;
	
	OpenMenuRunnable(final SplashAct splashAct)
	{
		this.splashAct = splashAct;
	}
	
	@Override
	public final void run()
    {
    	Intent intent = new Intent(splashAct, MenuAct.class);
        splashAct.startActivityForResult(intent, 20);
        splashAct.finish();
    }
}
