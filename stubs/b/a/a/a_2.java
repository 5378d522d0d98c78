package b.a.a;

/**
 * Stand-in for the OAuth consumer of the Twitter sign-in library the app was built with (its names
 * are scrambled; sign-in is not rebuilt here). It holds the consumer credentials and the token pair
 * that the provider stand-in, b_2, gives it. It signs no requests.
 */
public class a_2 {

	private final String consumerKey;
	private final String consumerSecret;
	private String token;
	private String tokenSecret;

	public a_2(final String consumerKey, final String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	/**
	 * The request token while the login runs, the access token once the provider has exchanged it.
	 */
	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	final boolean hasConsumer() {
		return consumerKey != null && consumerSecret != null;
	}

	final void setTokenWithSecret(final String token, final String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}
}
