/*
 * Small UI helpers shared by the screens: hiding the soft keyboard, short toasts, opening the
 * Twitter or Facebook share screen through the app navigator with the text to share, and handing a
 * destination to the maps service.
 */
package es.braratra.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import es.braratra.feriasanfernando.views.facebook.FacebookAct;
import es.braratra.feriasanfernando.views.twitter.TwitterLoginAct;
import es.braratra.navigation.AppNavigator;
import es.braratra.navigation.TransitionType;

import java.util.HashMap;

/**
 * Keyboard, toasts, the share screens and the directions intent.
 */
public final class UiUtils {

	private UiUtils() {
	}

	public static void hideKeyboard(final Activity activity, final View view) {
		final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when there is no view to take the window token from.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showToast(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens TwitterLoginAct with text under "text_share".
	 */
	public static void showTwitterShareDialog(final Context context, final String text) {
		// The cast requires an Activity; any other Context fails with ClassCastException.
		openShareScreen((Activity) context, text, TwitterLoginAct.class);
	}

	/**
	 * Opens FacebookAct with text under "text_share".
	 */
	public static void showFacebookShareDialog(final Activity activity, final String text) {
		openShareScreen(activity, text, FacebookAct.class);
	}

	private static void openShareScreen(final Activity activity, final String text, final Class<?> screen) {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("text_share", text);
		// Both share screens open through the one navigator, with the slide-from-top transition
		// set on it before the push.
		final AppNavigator navigator = AppNavigator.getInstance(activity);
		navigator.setTransition(TransitionType.slideTop);
		navigator.pushActivity(activity, params, screen);
	}

	/**
	 * Asks Google Maps for directions to the given point.
	 */
	public static void openMap(final Activity activity, final double latitude, final double longitude) {
		// daddr carries latitude and longitude in Double's decimal form, so 10.5 and -3.25 give
		// "10.5,-3.25". startActivity throws when no app handles the view intent.
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
		activity.startActivity(intent);
	}
}
