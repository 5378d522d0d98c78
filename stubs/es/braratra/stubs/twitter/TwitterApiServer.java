package es.braratra.stubs.twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Twitter's REST API 1.1 (the service cannot be reached from here): a small HTTP
 * server on 127.0.0.1 that keeps the statuses posted to it and answers twitter4j 3.0.6's calls
 * from them. OAuth signatures are not checked.
 * <p>
 * Answers {@code GET search/tweets.json} (q: hashtags/terms joined with OR, any one matches;
 * newest first; at most {@code count} or {@code rpp}, else 15), {@code POST statuses/update.json}
 * (keeps the status under the user of the request's oauth_token), {@code GET
 * account/verify_credentials.json} (the user of the oauth_token) and {@code GET users/show.json}
 * (screen_name or user_id). An unknown oauth_token gets 401 on the two account calls.
 * <p>
 * It also plays the OAuth 1.0a sign-in under /oauth/: {@code POST oauth/request_token} answers
 * {@code oauth_token=...&oauth_token_secret=...&oauth_callback_confirmed=true} with a new random
 * request token, and {@code POST oauth/access_token} exchanges a request token it issued, given
 * any non-empty oauth_verifier, once for a new random access pair; an unknown request token or a
 * missing verifier gets 401. The access token is nobody's until {@link #addAccount} names its user.
 * <p>
 * Use from a test:
 * <pre>
 * TwitterApiServer server = TwitterApiServer.start(); // points twitter4j.restBaseURL here
 * try {
 *     server.addStatus("pepe", "Pepe", "file:///path/avatar.png", "Hola #feriasanfernando2013");
 *     server.addAccount("token", "ana", "Ana", "assets://ana.png"); // user of an access token
 *     server.setFailing(true);          // every call now answers 500
 *     List&lt;TwitterApiServer.Tweet&gt; kept = server.statuses(); // newest first, posted ones too
 * } finally {
 *     server.stop();                    // stops and restores twitter4j.restBaseURL
 * }
 * </pre>
 * {@link #start()} sets the system property {@code twitter4j.restBaseURL}
 * (http://127.0.0.1:PORT/1.1/), which every {@code new ConfigurationBuilder()} reads, and
 * {@code twitter.oauth.url} (http://127.0.0.1:PORT/oauth/), which the login button reads. The
 * configuration of {@code new TwitterFactory()} is read once per class loader, when twitter4j's
 * TwitterFactory is first loaded: start the server before that, and a later start binds the same
 * port again as the first one did.
 */
public final class TwitterApiServer {

	private static final String PROPERTY = "twitter4j.restBaseURL";
	private static final String OAUTH_PROPERTY = "twitter.oauth.url";
	private static final Pattern TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");
	private static final Pattern VERIFIER = Pattern.compile("oauth_verifier=\"([^\"]*)\"");
	private static final SecureRandom RANDOM = new SecureRandom();
	private static int lastPort;

	/** A kept status with its user. */
	public static final class Tweet {
		public final long id;
		public final String text;
		public final Date createdAt;
		public final User user;

		Tweet(final long id, final String text, final Date createdAt, final User user) {
			this.id = id;
			this.text = text;
			this.createdAt = createdAt;
			this.user = user;
		}
	}

	/** A user of the service. */
	public static final class User {
		public final long id;
		public final String screenName;
		public final String name;
		public final String profileImageUrl;

		User(final long id, final String screenName, final String name, final String profileImageUrl) {
			this.id = id;
			this.screenName = screenName;
			this.name = name;
			this.profileImageUrl = profileImageUrl;
		}
	}

	private final HttpServer server;
	private String savedBaseUrl;
	private String savedOAuthUrl;
	private final Set<String> requestTokens = new HashSet<String>();
	private final List<Tweet> tweets = new ArrayList<Tweet>();
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, User> accounts = new HashMap<String, User>();
	private long nextId = 1;
	private volatile boolean failing;

	private TwitterApiServer(final HttpServer server) {
		this.server = server;
	}

	/** Starts a server on 127.0.0.1 and points twitter4j's settings at it. */
	public static synchronized TwitterApiServer start() throws IOException {
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
		} catch (BindException e) {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		}
		lastPort = http.getAddress().getPort();
		final TwitterApiServer result = new TwitterApiServer(http);
		http.createContext("/", exchange -> result.handle(exchange));
		http.start();
		result.savedBaseUrl = System.setProperty(PROPERTY, result.baseUrl());
		result.savedOAuthUrl = System.setProperty(OAUTH_PROPERTY, result.oauthUrl());
		return result;
	}

	/** Stops the server and gives twitter4j.restBaseURL and twitter.oauth.url their earlier values back. */
	public void stop() {
		server.stop(0);
		restore(PROPERTY, savedBaseUrl);
		restore(OAUTH_PROPERTY, savedOAuthUrl);
	}

	private static void restore(final String property, final String value) {
		if (value == null) {
			System.clearProperty(property);
		} else {
			System.setProperty(property, value);
		}
	}

	/** The REST base URL, e.g. http://127.0.0.1:40123/1.1/. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/1.1/";
	}

	/** The OAuth base URL, e.g. http://127.0.0.1:40123/oauth/. */
	public String oauthUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/oauth/";
	}

	/** With true every call answers 500, with false the server answers again. */
	public void setFailing(final boolean failing) {
		this.failing = failing;
	}

	/** Keeps a status posted now by the given user. */
	public long addStatus(final String screenName, final String name, final String profileImageUrl, final String text) {
		return addStatus(screenName, name, profileImageUrl, text, new Date());
	}

	/** Keeps a status posted at createdAt by the given user. */
	public synchronized long addStatus(final String screenName, final String name, final String profileImageUrl,
			final String text, final Date createdAt) {
		Tweet tweet = new Tweet(nextId++, text, createdAt, user(screenName, name, profileImageUrl));
		tweets.add(tweet);
		return tweet.id;
	}

	/** Makes accessToken the token of the given user (verify_credentials, statuses/update). */
	public synchronized void addAccount(final String accessToken, final String screenName, final String name,
			final String profileImageUrl) {
		accounts.put(accessToken, user(screenName, name, profileImageUrl));
	}

	/** The kept statuses, newest first. */
	public synchronized List<Tweet> statuses() {
		List<Tweet> result = new ArrayList<Tweet>(tweets);
		Collections.sort(result, (x, y) -> x.createdAt.equals(y.createdAt)
				? Long.compare(y.id, x.id) : y.createdAt.compareTo(x.createdAt));
		return result;
	}

	private User user(final String screenName, final String name, final String profileImageUrl) {
		User user = new User(users.containsKey(screenName) ? users.get(screenName).id : 1000 + users.size(),
				screenName, name, profileImageUrl);
		users.put(screenName, user);
		return user;
	}

	private void handle(final HttpExchange exchange) throws IOException {
		int code = 200;
		String type = "application/json;charset=utf-8";
		Object body;
		try {
			if (failing) {
				code = 500;
				body = error(131, "Internal error");
			} else {
				String path = exchange.getRequestURI().getPath();
				Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
				params.putAll(parse(readBody(exchange.getRequestBody())));
				String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
				String oauthToken = header(TOKEN, authorization);
				User account;
				synchronized (this) {
					account = oauthToken == null ? null : accounts.get(oauthToken);
				}
				if (path.endsWith("/oauth/request_token")) {
					// The oauth_callback is not read; the real endpoint requires one.
					type = "application/x-www-form-urlencoded;charset=utf-8";
					String requestToken = newToken();
					synchronized (this) {
						requestTokens.add(requestToken);
					}
					body = "oauth_token=" + requestToken + "&oauth_token_secret=" + newToken()
							+ "&oauth_callback_confirmed=true";
				} else if (path.endsWith("/oauth/access_token")) {
					type = "application/x-www-form-urlencoded;charset=utf-8";
					String verifier = header(VERIFIER, authorization);
					boolean issued;
					synchronized (this) {
						issued = verifier != null && !verifier.isEmpty() && requestTokens.remove(oauthToken);
					}
					if (issued) {
						body = "oauth_token=" + newToken() + "&oauth_token_secret=" + newToken();
					} else {
						code = 401;
						body = "Invalid request token";
					}
				} else if (path.endsWith("/search/tweets.json")) {
					// Answered with no valid token, where every API 1.1 endpoint needs
					// authentication.
					body = search(params);
				} else if (path.endsWith("/users/show.json")) {
					User user = find(params);
					body = user == null ? error(50, "User not found.") : userJson(user);
					code = user == null ? 404 : 200;
				} else if (path.endsWith("/account/verify_credentials.json")
						|| path.endsWith("/statuses/update.json")) {
					if (account == null) {
						code = 401;
						body = error(89, "Invalid or expired token");
					} else if (path.endsWith("/statuses/update.json")) {
						// Any text is kept, while the real endpoint refuses a duplicate or
						// over-long status.
						long id = addStatus(account.screenName, account.name, account.profileImageUrl,
								params.get("status"));
						body = statusJson(byId(id));
					} else {
						body = userJson(account);
					}
				} else {
					code = 404;
					body = error(34, "Sorry, that page does not exist");
				}
			}
		} catch (JSONException e) {
			code = 500;
			body = "{}";
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		// No rate-limit headers are sent, unlike the real API's x-rate-limit ones.
		exchange.sendResponseHeaders(code, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The decoded value of the given parameter in an OAuth Authorization header, or null. */
	private static String header(final Pattern parameter, final String authorization)
			throws UnsupportedEncodingException {
		Matcher m = parameter.matcher(authorization);
		return m.find() ? URLDecoder.decode(m.group(1), "UTF-8") : null;
	}

	private static String newToken() {
		StringBuilder token = new StringBuilder();
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		for (byte b : bytes) {
			token.append(String.format("%02x", b & 0xff));
		}
		return token.toString();
	}

	private JSONObject search(final Map<String, String> params) throws JSONException {
		String query = params.containsKey("q") ? params.get("q") : "";
		List<String> terms = new ArrayList<String>();
		// Plain spaces also act as OR here, where real search requires every term not joined by
		// OR; operators such as from: or a leading minus are taken as plain words.
		for (String term : query.trim().split("\\s+")) {
			if (!term.isEmpty() && !term.equals("OR")) {
				terms.add(term.toLowerCase(Locale.ROOT));
			}
		}
		String limit = params.containsKey("count") ? params.get("count") : params.get("rpp");
		// No cap, where the real endpoint returns at most 100; since_id, max_id and the other
		// filters are ignored, and statuses of any age are searched, not only recent ones.
		int max = limit == null ? 15 : Integer.parseInt(limit);
		JSONArray statuses = new JSONArray();
		long maxId = 0;
		for (Tweet tweet : statuses()) {
			if (statuses.length() < max && matches(tweet.text, terms)) {
				statuses.put(statusJson(tweet));
				maxId = Math.max(maxId, tweet.id);
			}
		}
		JSONObject metadata = new JSONObject();
		metadata.put("completed_in", 0.001);
		metadata.put("max_id", maxId);
		metadata.put("max_id_str", String.valueOf(maxId));
		metadata.put("query", encode(query));
		metadata.put("refresh_url", "?since_id=" + maxId + "&q=" + encode(query));
		metadata.put("count", max);
		metadata.put("since_id", 0);
		metadata.put("since_id_str", "0");
		return new JSONObject().put("statuses", statuses).put("search_metadata", metadata);
	}

	private static boolean matches(final String text, final List<String> terms) {
		String lower = text.toLowerCase(Locale.ROOT);
		for (String term : terms) {
			Matcher m = Pattern.compile("(?<![\\w#@])" + Pattern.quote(term) + "(?!\\w)").matcher(lower);
			if (m.find()) {
				return true;
			}
		}
		return false;
	}

	private synchronized Tweet byId(final long id) {
		for (Tweet tweet : tweets) {
			if (tweet.id == id) {
				return tweet;
			}
		}
		return null;
	}

	private synchronized User find(final Map<String, String> params) {
		for (User user : users.values()) {
			if (user.screenName.equalsIgnoreCase(String.valueOf(params.get("screen_name")))
					|| String.valueOf(user.id).equals(params.get("user_id"))) {
				return user;
			}
		}
		return null;
	}

	private static JSONObject statusJson(final Tweet tweet) throws JSONException {
		JSONObject json = new JSONObject();
		// Far fewer fields than a real tweet has, with no entities, and ids count up from 1.
		json.put("id", tweet.id);
		json.put("id_str", String.valueOf(tweet.id));
		json.put("text", tweet.text);
		json.put("created_at", date(tweet.createdAt));
		json.put("source", "web");
		json.put("truncated", false);
		json.put("favorited", false);
		json.put("retweeted", false);
		json.put("retweet_count", 0);
		json.put("user", userJson(tweet.user));
		return json;
	}

	private static JSONObject userJson(final User user) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", user.id);
		json.put("id_str", String.valueOf(user.id));
		json.put("name", user.name);
		json.put("screen_name", user.screenName);
		json.put("profile_image_url", user.profileImageUrl);
		json.put("profile_image_url_https", user.profileImageUrl);
		// A fixed creation time at the epoch, where the real API gives the account's own.
		json.put("created_at", date(new Date(0)));
		json.put("protected", false);
		return json;
	}

	private static JSONObject error(final int code, final String message) throws JSONException {
		JSONObject error = new JSONObject().put("code", code).put("message", message);
		return new JSONObject().put("errors", new JSONArray().put(error));
	}

	/** Twitter's date format, e.g. "Tue Dec 15 21:23:21 +0000 2026". */
	private static String date(final Date date) {
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	private static String encode(final String value) {
		try {
			return java.net.URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parse(final String form) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static String readBody(final InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
