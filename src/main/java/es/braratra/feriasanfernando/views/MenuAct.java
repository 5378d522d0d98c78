/*
 * Home menu activity. onCreate registers the menu as the navigation root when needed, sends clicks
 * on six image buttons to onClick, and starts FirstUpdateTask unless the "key_first_update"
 * preference is true. onClick opens the matching section, and the back key shows a yes/no exit
 * dialog handled by ExitCancelListener and ExitConfirmListener.
 */
package es.braratra.feriasanfernando.views;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import es.braratra.base.BaseControllerActivity;
import es.braratra.support.PreferenceStore;
import es.braratra.feriasanfernando.R;

import java.util.HashMap;

public class MenuAct extends BaseControllerActivity
{
	@Override
	public void onClick(final View view)
	{
		// Each known image id opens its section with the shared activity, and any other view goes
		// to the base class handler.
		switch (view.getId())
		{
			case R.id.img_agenda:
				openAgenda(activity);
				break;
			case R.id.img_tiempo:
				openWeather(activity);
				break;
			case R.id.img_twitter:
				openTwitter(activity);
				break;
			case R.id.img_buscar:
				openSearch(activity);
				break;
			case R.id.img_tranportes:
				openTransport(activity);
				break;
			case R.id.img_favoritos:
				openFavorites(activity);
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_act);
		// When the navigator is inactive, or getActivityCount() reports 1, the menu is
		// registered as the navigation root with no extras.
		if (navigator.getActivityCount() == 1 || !navigator.isActive())
		{
			final HashMap<String, Object > extras = new HashMap<String, Object >();
			navigator.startRoot(activity, extras, MenuAct.class);
		}
		
		// The six images must exist in menu_act, since each is cast and given this activity as its
		// click listener.
		ImageView imgBuscar = (ImageView)findViewById(R.id.img_buscar);
		ImageView imgAgenda = (ImageView)findViewById(R.id.img_agenda);
		ImageView imgTransportes = (ImageView)findViewById(R.id.img_tranportes);
		ImageView imgTwitter = (ImageView)findViewById(R.id.img_twitter);
		ImageView imgTiempo = (ImageView)findViewById(R.id.img_tiempo);
		ImageView imgFavoritos = (ImageView)findViewById(R.id.img_favoritos);
		
		imgBuscar.setOnClickListener(this);
		imgAgenda.setOnClickListener(this);
		imgTransportes.setOnClickListener(this);
		imgTwitter.setOnClickListener(this);
		imgTiempo.setOnClickListener(this);
		imgFavoritos.setOnClickListener(this);
		
		// A missing preference reads as false, so a fresh install and an earlier failed update
		// both start the task below.
		Boolean firstUpdate = (PreferenceStore.getPreference(activity, "key_first_update", Boolean.class) == null) ? false: (Boolean)PreferenceStore.getPreference(activity, "key_first_update", Boolean.class);
		if (firstUpdate == null || !firstUpdate.booleanValue())
		{
			new FirstUpdateTask(this).execute();
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// Back opens a confirmation dialog instead of leaving the screen at once.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.salir);
			builder.setMessage(R.string.txt_salir);
			builder.setNegativeButton(R.string.no, new ExitCancelListener(this));
			builder.setPositiveButton(R.string.si, new ExitConfirmListener(this));
			builder.show();
		}
		// super.onKeyDown is never called, so the base key handling is skipped and every key is
		// reported as not handled.
		return false;
	}
}
