package es.braratra.feriasanfernando.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import es.braratra.feriasanfernando.R;

public class SplashAct extends Activity
{

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_act);
		
		Handler handler = new Handler();
		// Opens the menu after 2000 ms. The Handler belongs to the main thread, so the runnable
		// runs on the UI thread.
		handler.postDelayed(new OpenMenuRunnable(this), 2000);
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// no se llama a super: ninguna tecla se procesa en esta activity
		return false;
	}

}
