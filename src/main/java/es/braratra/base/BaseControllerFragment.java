/*
 * Base for FragmentActivity screens that share the same six-icon menu and AppNavigator, but obtain
 * their ORMLite database helper by hand. onCreate stores the instance in activity, then fetches
 * and registers the navigator. getDatabaseHelper opens the helper on first use, and onDestroy
 * releases it and stops any location updates a subclass started. Menu taps in onClick set the
 * splash transition and call navigateFresh with an empty map. Back presses use a slide-to-left
 * transition, and start and stop are reported to EasyTracker.
 */
package es.braratra.base;

import android.app.Activity;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import es.braratra.db.DatabaseHelper;
import es.braratra.navigation.AppNavigator;
import es.braratra.navigation.TransitionType;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.agenda.AgendaAct;
import es.braratra.feriasanfernando.views.buscador.BuscadorAct;
import es.braratra.feriasanfernando.views.favoritos.FavoritosAct;
import es.braratra.feriasanfernando.views.tiempo.TiempoAct;
import es.braratra.feriasanfernando.views.transporte.TransporteAct;
import es.braratra.feriasanfernando.views.twitter.TwitterAct;

import java.util.HashMap;

public class BaseControllerFragment extends FragmentActivity implements
View.OnClickListener {

	/**
	 * Set to this in onCreate; getDatabaseHelper and the menu code read it, so they must not run
	 * before then.
	 */
	public Activity activity;

	/**
	 * Null until getDatabaseHelper first runs; onDestroy relies on that null to tell whether a
	 * release is owed.
	 */
	private DatabaseHelper databaseHelper = null;

	protected AppNavigator navigator;

	/**
	 * A subclass that sets locationListener must also set this, because onDestroy calls
	 * removeUpdates on it.
	 */
	protected LocationManager locationManager;

	protected LocationListener locationListener;

	/**
	 * Resolves the string and writes it in one step; a layout without tv_sub_text is skipped.
	 */
	protected final void showSubTextResource(final int resId) {
		final String subText = getString(resId);
		final TextView view = (TextView) findViewById(R.id.tv_sub_text);
		if (view != null) {
			view.setText(subText);
		}
	}

	public final DatabaseHelper getDatabaseHelper() {
		// Fetched at most once per instance; later calls return the cached helper until onDestroy
		// releases it.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(activity,
					DatabaseHelper.class);
		}
		return databaseHelper;
	}

	/**
	 * Must run after setContentView with a layout containing all six icon views, none of which is
	 * null-checked.
	 */
	public final void setupMenuIcons() {
		final ImageView imBuscador = (ImageView) findViewById(R.id.img_buscador);
		final ImageView imAgenda = (ImageView) findViewById(R.id.img_agenda);
		final ImageView imTransporte = (ImageView) findViewById(R.id.img_transposrte);
		final ImageView imTwitter = (ImageView) findViewById(R.id.img_twitter);
		final ImageView imTiempo = (ImageView) findViewById(R.id.img_tiempo);
		final ImageView imFav = (ImageView) findViewById(R.id.img_favorito);

		// The icon of the screen being shown is left without a listener, matched by exact,
		// case-insensitive full class name.
		if (!activity.getClass().getName()
				.equalsIgnoreCase(BuscadorAct.class.getName())) {
			imBuscador.setOnClickListener(this);
		}
		if (!activity.getClass().getName()
				.equalsIgnoreCase(AgendaAct.class.getName())) {
			imAgenda.setOnClickListener(this);
		}
		if (!activity.getClass().getName()
				.equalsIgnoreCase(TransporteAct.class.getName())) {
			imTransporte.setOnClickListener(this);
		}
		if (!activity.getClass().getName()
				.equalsIgnoreCase(TwitterAct.class.getName())) {
			imTwitter.setOnClickListener(this);
		}
		if (!activity.getClass().getName()
				.equalsIgnoreCase(TiempoAct.class.getName())) {
			imTiempo.setOnClickListener(this);
		}
		if (!activity.getClass().getName()
				.equalsIgnoreCase(FavoritosAct.class.getName())) {
			imFav.setOnClickListener(this);
		}

		// The string is "package " plus the package name, so a class in a package ending in
		// .tiempo lights the weather icon; the first matching branch wins.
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
		return navigator;
	}

	@Override
	public void onClick(View v) {

		// Each case sets the transition before navigating; ids other than the six menu icons do
		// nothing.
		switch (v.getId()) {
		case R.id.img_buscador:
			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					BuscadorAct.class);
			break;
		case R.id.img_agenda:
			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					AgendaAct.class);
		
			break;
		case R.id.img_transposrte:
			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					TransporteAct.class);
			break;
		case R.id.img_tiempo:
			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					TiempoAct.class);
			break;
		case R.id.img_twitter:
			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					TwitterAct.class);

			break;
		case R.id.img_favorito:

			navigator.setTransition(TransitionType.splash);
			navigator.navigateFresh(activity, new HashMap<String, Object>(),
					FavoritosAct.class);

			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before the navigator is built, since getInstance and registerActivity receive
		// this field.
		activity = this;

		this.navigator = AppNavigator.getInstance(this.activity);

		navigator.registerActivity(this.activity);
	}

	@Override
	protected void onDestroy() {
		// Updates are removed only when a subclass registered a listener; locationManager must be
		// set whenever it is.
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		// Each getDatabaseHelper that fetched the helper is paired with one release.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed and true returned, so the default back handling never runs.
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
