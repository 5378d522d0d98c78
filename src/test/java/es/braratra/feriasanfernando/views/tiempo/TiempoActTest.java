/*
 * Checks the weather screen against a local HTTP server whose address is put in the forecast.url
 * system property. It covers three days of date, temperatures, sky text and icon, and the
 * no-forecast toast when the fetch fails or the document has no days. Setup and teardown save and
 * restore that property and the default time zone, because openAt changes the zone to choose which
 * half of the day the screen sees.
 */
package es.braratra.feriasanfernando.views.tiempo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import es.braratra.feriasanfernando.AppDriver;
import es.braratra.feriasanfernando.R;
import es.braratra.feriasanfernando.views.MenuAct;
import es.braratra.stubs.forecast.ForecastServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TiempoActTest {

	/**
	 * Parallel arrays: index 0 is today, 1 tomorrow, 2 the day after, so entry i of each array
	 * describes the same day.
	 */
	private static final int[] DATES = { R.id.tv_fecha_hoy, R.id.tv_fecha_maniana, R.id.tv_fecha_pasao };
	private static final int[] TEMPS = { R.id.tv_temperatura_hoy, R.id.tv_temperatura_maniana, R.id.tv_temperatura_pasao };
	private static final int[] SKIES = { R.id.tv_estado_hoy, R.id.tv_estado_maniana, R.id.tv_estado_pasao };
	private static final int[] ICONS = { R.id.iv_hoy, R.id.iv_hmaniana, R.id.iv_pasao };

	private ForecastServer server;
	private String urlBefore;
	private TimeZone zoneBefore;

	@Before
	public void pointTheFetchAtTheStandIn() throws IOException {
		server = new ForecastServer();
		// setProperty returns the previous value, or null if it was unset; restore uses that to
		// decide between clearing and resetting.
		urlBefore = System.setProperty("forecast.url", server.url());
		zoneBefore = TimeZone.getDefault();
	}

	@After
	public void restore() {
		// Puts back the property and zone as they were before this test, so the next test starts
		// from the same values.
		server.stop();
		if (urlBefore == null) {
			System.clearProperty("forecast.url");
		} else {
			System.setProperty("forecast.url", urlBefore);
		}
		TimeZone.setDefault(zoneBefore);
	}

	/** Opens the weather from the menu in a time zone where it is now the given hour. */
	private static TiempoAct openAt(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Shifts the default zone so the local hour equals hour. For example, at 14 UTC, openAt(9)
		// sets GMT-05:00 and openAt(18) sets GMT+04:00; %+03d keeps the sign and two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
		MenuAct menu = AppDriver.startMenu();
		menu.findViewById(R.id.img_tiempo).performClick();
		return AppDriver.openNext(menu);
	}

	/**
	 * Builds one day element holding a morning (00-12) sky and an afternoon (12-24) sky, each a
	 * description and a code, plus max and min temperatures.
	 */
	private static String day(String date, String morning, String morningCode, String afternoon, String afternoonCode,
			String max, String min) {
		return "<dia fecha=\"" + date + "\"><estado_cielo periodo=\"00-12\" descripcion=\"" + morning + "\">" + morningCode
				+ "</estado_cielo><estado_cielo periodo=\"12-24\" descripcion=\"" + afternoon + "\">" + afternoonCode
				+ "</estado_cielo><temperatura><maxima>" + max + "</maxima><minima>" + min + "</minima></temperatura></dia>";
	}

	@Test
	public void showsThreeDaysWithTheSkyOfTheHalfOfTheDay() {
		server.serve("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><nombre>San Fernando</nombre><prediccion>"
				+ day("2026-06-14", "Despejado", "11", "Nuboso", "14", "30", "18")
				+ day("2026-06-15", "Poco nuboso", "12", "Lluvia", "25", "28", "17")
				+ day("2026-06-16", "Chubascos", "23n", "Despejado", "11n", "26", "16")
				+ day("2026-06-17", "Cubierto", "16", "Cubierto", "16", "20", "10") + "</prediccion></root>");
		// Four days are served but only three are shown, so the expected values come from the
		// first three.
		String[] mins = { "18", "17", "16" };
		String[] maxes = { "30", "28", "26" };
		// Row 0 holds the morning skies expected at hour 9, row 1 the afternoon skies expected at
		// 18, matching hours[half].
		String[][] skies = { { "Despejado", "Poco nuboso", "Chubascos" }, { "Nuboso", "Lluvia", "Despejado" } };
		int[][] icons = { { R.drawable.ico_tiempo_sol, R.drawable.ico_tiempo_nublado, R.drawable.ico_tiempo_lluvia },
				{ R.drawable.ico_tiempo_nublado, R.drawable.ico_tiempo_lluvia, R.drawable.ico_tiempo_sol } };
		int[] hours = { 9, 18 };
		for (int half = 0; half < 2; half++) {
			TiempoAct tiempo = openAt(hours[half]);
			// Read after openAt so the calendar uses the shifted zone and its date lines up with
			// the screen's first day.
			Calendar date = Calendar.getInstance();
			for (int i = 0; i < 3; i++) {
				// The expected date comes from the device clock, not from the fecha attribute, so
				// the served dates need not be today.
				assertEquals(new SimpleDateFormat("EEE, d").format(date.getTime()), text(tiempo, DATES[i]));
				date.add(Calendar.DATE, 1);
				// Min and max appear as two lines joined by a newline.
				assertEquals("Min: " + mins[i] + "ºC\nMax: " + maxes[i] + "ºC", text(tiempo, TEMPS[i]));
				assertEquals(skies[half][i], text(tiempo, SKIES[i]));
				ImageView icon = (ImageView) tiempo.findViewById(ICONS[i]);
				// getCreatedFromResId tells which drawable resource the icon was set from.
				assertEquals(icons[half][i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			}
			assertEquals(View.VISIBLE, tiempo.findViewById(R.id.ll_tiempo_parent).getVisibility());
		}
	}

	@Test
	public void failedFetchShowsTheNoForecastToast() {
		// The stand-in holds no document and answers 404.
		TiempoAct tiempo = openAt(9);
		assertEquals(tiempo.getString(R.string.no_tiempo_abalible), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void documentWithoutDaysShowsTheNoForecastToast() {
		// A well-formed document with an empty prediccion gives the same toast as a failed fetch.
		server.serve("<root><nombre>San Fernando</nombre><prediccion></prediccion></root>");
		TiempoAct tiempo = openAt(18);
		assertEquals(tiempo.getString(R.string.no_tiempo_abalible), ShadowToast.getTextOfLatestToast());
	}

	private static String text(TiempoAct tiempo, int id) {
		return ((TextView) tiempo.findViewById(id)).getText().toString();
	}
}
