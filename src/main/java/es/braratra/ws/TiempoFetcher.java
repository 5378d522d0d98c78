/*
 * Fetches a page with an HTTP GET and parses its body into a list of TiempoBO forecasts with
 * WeatherParser.
 */
package es.braratra.ws;

import es.braratra.feriasanfernando.bo.TiempoBO;
import es.braratra.feriasanfernando.forecast.WeatherParser;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public final class TiempoFetcher {
	
	public static List<TiempoBO> fetchTiempos(final String url) {
		HttpClient httpclient = new DefaultHttpClient();
		// Prepare a request object
		HttpGet httpget = new HttpGet(url);
		// Execute the request
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		// If the request fails, the exception is only printed and this initial value is still
		// passed to the parser.
		String body = "";
		try {
			body = httpclient.execute(httpget,
					responseHandler);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		List<TiempoBO> tiempos;
		try {
			tiempos = new WeatherParser(body).parseForecast();

		} catch (final Exception e) {
			// Any parse failure yields null rather than an empty list, so callers must check for
			// null.
			tiempos = null;
			e.printStackTrace();
		}
		// Since we're done with this connection, release its resources
		httpclient.getConnectionManager().shutdown();
		
		// The client's connection manager has already been shut down on both the success and
		// parse-failure paths.
		return tiempos;
	}
}
