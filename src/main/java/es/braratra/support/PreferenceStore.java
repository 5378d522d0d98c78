/*
 * Reads and writes single typed values in the default SharedPreferences by key. Reads pick the
 * getter from the requested type and return null for an absent key. Writes pick the setter from
 * the value's runtime type, fall back to toString for other objects, and commit at once.
 */
package es.braratra.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed values in the app's default SharedPreferences.
 */
public final class PreferenceStore {

	private PreferenceStore() {
	}

	/**
	 * Reads the value stored under key as the given type (Boolean, String, Integer, Long or Float);
	 * null when nothing is stored there.
	 */
	public static Object getPreference(final Context context, final String key, final Class<?> type) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Object result = null;
		// Checking contains first is what lets an absent key give null instead of the getters'
		// defaults of false, 0 or 0f.
		if (prefs.contains(key)) {
			if (type == Boolean.class) {
				result = Boolean.valueOf(prefs.getBoolean(key, false));
			} else if (type == Integer.class) {
				result = Integer.valueOf(prefs.getInt(key, 0));
			} else if (type == Long.class) {
				result = Long.valueOf(prefs.getLong(key, 0L));
			} else if (type == Float.class) {
				result = Float.valueOf(prefs.getFloat(key, 0f));
			} else {
				// Any type not listed, String included, is read as a string. Reading a key that
				// was stored under another type throws ClassCastException.
				result = prefs.getString(key, null);
			}
		}
		return result;
	}

	/**
	 * Stores value under key with the setter of its type; a null value removes the key.
	 */
	public static void putPreference(final Context context, final String key, final Object value) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// For example, a Double 1.5 is stored as the string "1.5" and can only be read back as
			// a String.
			editor.putString(key, value.toString());
		}
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
}
