/*
 * HostnameVerifier that holds no state and answers each check with whatever HttpsURLConnection's
 * default verifier decides for the same hostname and session.
 */
package es.braratra.widget.customimageview.trust;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that delegates to the platform's default verifier.
 * 
 */
final class PlatformHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(final String hostname, final SSLSession session) {
		// The default is looked up on every call, so later changes to HttpsURLConnection's default
		// apply here.
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
