package b.a.a;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Stand-in for the OAuth provider of the Twitter sign-in library the app was built with (its names
 * are scrambled; sign-in is not rebuilt here). It talks to no server: it issues a request token for
 * the authorize page itself and, when the login comes back with a verifier, exchanges that request
 * token for a new access token pair that it sets on the consumer.
 */
public class b_2 {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final String authorizeUrl;
	private boolean oauth10a;
	private String requestToken;

	/**
	 * The request and access token addresses are not called: this stand-in makes the tokens.
	 */
	public b_2(final String requestTokenUrl, final String accessTokenUrl, final String authorizeUrl) {
		this.authorizeUrl = authorizeUrl;
	}

	/**
	 * Turns OAuth 1.0a on: the callback goes with the request token and a verifier is required
	 * for the exchange; with 1.0 the callback goes on the authorize address instead.
	 */
	public void a(final boolean oauth10a) {
		this.oauth10a = oauth10a;
	}

	/**
	 * Gives the consumer a new request token and returns the authorize address for it.
	 */
	public String retrieveRequestToken(final a_2 consumer, final String callbackUrl) {
		if (!consumer.hasConsumer()) {
			throw new IllegalStateException("consumer key and secret are required");
		}
		requestToken = newToken();
		consumer.setTokenWithSecret(requestToken, newToken());
		StringBuilder url = new StringBuilder(authorizeUrl).append("?oauth_token=").append(requestToken);
		if (!oauth10a) {
			url.append("&oauth_callback=").append(URLEncoder.encode(callbackUrl, StandardCharsets.UTF_8));
		}
		return url.toString();
	}

	/**
	 * Exchanges the consumer's request token for an access token pair, which replaces it on the
	 * consumer.
	 */
	public void retrieveAccessToken(final a_2 consumer, final String verifier) {
		if (requestToken == null || !requestToken.equals(consumer.getToken())) {
			throw new IllegalStateException("no request token was issued to this consumer");
		}
		if (oauth10a && (verifier == null || verifier.length() == 0)) {
			throw new IllegalStateException("an OAuth 1.0a access token needs the verifier");
		}
		requestToken = null;
		consumer.setTokenWithSecret(newToken(), newToken());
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
}
