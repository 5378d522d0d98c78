/*
 * Parses strict year-month-day dates with a separator the caller chooses, and returns null instead
 * of throwing.
 */
package es.braratra.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads dates written year, month, day with the given separator (e.g. "2013-05-30" with "-").
 */
public final class DateParser {

	private DateParser() {
	}

	/**
	 * @return the date, or null when text is null or not such a date
	 */
	public static Date parseDate(final String text, final String separator) {
		Date result = null;
		if (text != null) {
			// A new format is built on each call, so concurrent calls never share a
			// SimpleDateFormat, which is not thread-safe; it uses the default time zone.
			final SimpleDateFormat format = new SimpleDateFormat("yyyy" + separator + "MM" + separator + "dd", Locale.US);
			// Non-lenient parsing makes a day 30 in February fail instead of rolling into March.
			format.setLenient(false);
			try {
				result = format.parse(text.trim());
			} catch (ParseException e) {
				result = null;
			}
		}
		return result;
	}
}
