package es.braratra.stubs.forecast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the forecast host (www.aemet.es), which can't be reached here: an HTTP server on
 * 127.0.0.1, on a free port, that answers a GET with the forecast document it was given, and with
 * 404 while it has none. Point the app at it with the system property forecast.url (see url()).
 */
public final class ForecastServer {

	private final HttpServer server;
	private volatile byte[] document;

	public ForecastServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path and method gets the same answer; the real host answers each path with its own
		// document.
		server.createContext("/", this::answer);
		server.start();
	}

	/** The document served from now on; null serves none. */
	public void serve(String xml) {
		document = xml == null ? null : xml.getBytes(StandardCharsets.UTF_8);
	}

	/** The forecast's address on this server, for the forecast.url property. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/xml/municipios/localidad_11031.xml";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body = document;
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
