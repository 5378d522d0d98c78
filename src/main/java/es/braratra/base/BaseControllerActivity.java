/*
 * Base for the app's ORMLite-backed screens that share a bottom menu of six icons and one
 * AppNavigator. onCreate stores the instance in activity, fetches the navigator and registers the
 * screen; setupMenuIcons then wires the icons once the subclass has set a layout that holds them.
 * A tap reaches onClick, which picks one open* helper, and each helper sets the splash transition
 * and passes an empty parameter map and the target class to navigateFresh. Back presses go through
 * the navigator with a slide-to-left transition, and start and stop are reported to EasyTracker.
 */
package es.braratra.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import es.braratra.db.DatabaseHelper;
import es.braratra.navigation.AppNavigator;
import es.braratra.navigation.TransitionType;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.feriasanfernando.views.agenda.AgendaAct;
import es.braratra.feriasanfernando.views.buscador.BuscadorAct;
import es.braratra.feriasanfernando.views.favoritos.FavoritosAct;
import es.braratra.feriasanfernando.views.tiempo.TiempoAct;
import es.braratra.feriasanfernando.views.transporte.TransporteAct;
import es.braratra.feriasanfernando.views.twitter.TwitterAct;

import java.util.HashMap;

public abstract class BaseControllerActivity extends OrmLiteBaseActivity<DatabaseHelper> implements View.OnClickListener {

	/**
	 * Same object as this once onCreate has run and null before that, so none of the helpers below
	 * may be called earlier.
	 */
	public Activity activity;
	/**
	 * Obtained in onCreate from AppNavigator.getInstance and used by every navigation call in this
	 * class.
	 */
	public AppNavigator navigator;

	/**
	 * Resolves the string resource and hands it to showSubText, so layouts without the sub-text
	 * view ignore it.
	 */
	protected final void showSubTextResource(final int resId) {
		showSubText(getString(resId));
	}

	protected final void openSearch(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		// The transition is set on the navigator before navigating so the next screen opens with
		// the splash effect; the same two steps repeat in every open* helper.
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, BuscadorAct.class);
	}

	protected final void showSubText(final String subText) {
		final TextView view = (TextView) findViewById(R.id.tv_sub_text);
		if (view != null) 
			view.setText(subText);
	}

	/**
	 * Must run after setContentView with a layout holding all six icon views, because each one is
	 * dereferenced without a null check.
	 */
	public final void setupMenuIcons() {
		final ImageView imBuscador = (ImageView) findViewById(R.id.img_buscador);
		final ImageView imAgenda = (ImageView) findViewById(R.id.img_agenda);
		final ImageView imTransporte = (ImageView) findViewById(R.id.img_transposrte);
		final ImageView imTwitter = (ImageView) findViewById(R.id.img_twitter);
		final ImageView imTiempo = (ImageView) findViewById(R.id.img_tiempo);
		final ImageView imFav = (ImageView) findViewById(R.id.img_favorito);


		// The current screen's own icon gets no listener, so tapping it does nothing; the test is
		// an exact, case-insensitive match on the full class name, so a subclass of AgendaAct
		// would still get one.
		if(!activity.getClass().getName().equalsIgnoreCase(BuscadorAct.class.getName())) 
			imBuscador.setOnClickListener(this);		
		if(!activity.getClass().getName().equalsIgnoreCase(AgendaAct.class.getName())) 
			imAgenda.setOnClickListener(this);	     
		if(!activity.getClass().getName().equalsIgnoreCase(TransporteAct.class.getName())) 
			imTransporte.setOnClickListener(this);	     
		if(!activity.getClass().getName().equalsIgnoreCase(TwitterAct.class.getName())) 
			imTwitter.setOnClickListener(this);	    
		if(!activity.getClass().getName().equalsIgnoreCase(TiempoAct.class.getName())) 
			imTiempo.setOnClickListener(this);
		if(!activity.getClass().getName().equalsIgnoreCase(FavoritosAct.class.getName())) 
			imFav.setOnClickListener(this);

		// Package.toString gives "package " followed by the name, so for a class in a package
		// ending in .agenda the string contains "agenda" and the agenda icon switches to its _on
		// image; only the first matching branch applies, in the order written.
		final String activityPackage = activity.getClass().getPackage().toString();
		if (activityPackage.contains("buscador")) {
			imBuscador.setImageResource(R.drawable.ico_buscador_on);
		} else if (activityPackage.contains("agenda")) {
			imAgenda.setImageResource(R.drawable.ico_agenda_on);			
		} else if (activityPackage.contains("transporte")) {
			imTransporte.setImageResource(R.drawable.ico_transporte_on);			
		} else if (activityPackage.contains("tiempo")) {
			imTiempo.setImageResource(R.drawable.ico_tiempo_on);			
		} else if (activityPackage.contains("favorito")) {
			imFav.setImageResource(R.drawable.ico_favorito_on);			
		} else if (activityPackage.contains("twitter")) {
			imTwitter.setImageResource(R.drawable.ico_twitter_on);			
		}
	}

	public final AppNavigator getNavigator() {
		return this.navigator;
	}

	protected final void openAgenda(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, AgendaAct.class);
	}

	protected final void openTransport(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, TransporteAct.class);
	}

	protected final void openWeather(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, TiempoAct.class);
	}

	protected final void openTwitter(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, TwitterAct.class);
	}

	protected final void openFavorites(final Activity activity) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		navigator.setTransition(TransitionType.splash);
		navigator.navigateFresh(activity, params, FavoritosAct.class);
	}

	@Override
	public void onClick(View v) {
		// Ids other than the six menu icons fall through and do nothing.
		switch (v.getId()) {
		case R.id.img_buscador:
			openSearch(activity);
			break;
		case R.id.img_agenda:	
			openAgenda(activity);
			break;
		case R.id.img_transposrte:
			openTransport(activity);
			break;
		case R.id.img_tiempo:
			openWeather(activity);
			break;
		case R.id.img_twitter:
			openTwitter(activity);
			break;
		case R.id.img_favorito:
			openFavorites(activity);
			break;
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is assigned first because getInstance, registerActivity, the open* methods
		// and onClick all read this field rather than this.
		activity = this;
		this.navigator = AppNavigator.getInstance(this.activity);
		navigator.registerActivity(this.activity);
		// Any screen other than MenuAct finishes and ends the whole process when the navigator
		// reports it is not active, so only MenuAct can run in that state.
		if (!(activity instanceof MenuAct)) {
			if (!navigator.isActive()) {
				activity.finish();
				System.exit(0);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true consumes the back key, so the platform's default back handling never runs
		// and the navigator decides where to go.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.navigator.setTransition(TransitionType.slideToLeft);
			this.navigator.goBack(this);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees each span during which the screen
		// is started.
		EasyTracker.getInstance().activityStart(this.activity);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this.activity);
	}
}
