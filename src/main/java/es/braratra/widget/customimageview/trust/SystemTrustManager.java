/*
 * X509TrustManager that forwards client and server chain checks to the platform's default trust
 * manager. That manager is found again on every call, through a TrustManagerFactory set up with
 * the default trust store. A chain is accepted only when that manager's check returns normally.
 * Its CertificateException, or one built from a lookup failure, reaches the caller.
 */
package es.braratra.widget.customimageview.trust;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that validates certificates against the system's default
 * trust manager.
 * 
 */
final class SystemTrustManager implements X509TrustManager {
	@Override
	public final void checkClientTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		// Each check builds a fresh system trust manager, and any lookup failure rejects the chain
		// with CertificateException.
		systemTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		// Uses the same lookup as the client check, so a failing lookup rejects server chains too.
		systemTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		// This returns an empty array, not the issuers the system trust store accepts.
		return new X509Certificate[0];
	}

	// Looks up the platform's default X509 trust manager
	private static X509TrustManager systemTrustManager() throws CertificateException {
		try {
			// An unsupported default algorithm throws NoSuchAlgorithmException, which the
			// GeneralSecurityException catch below handles.
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust store.
			factory.init((KeyStore) null);
			// The first X509TrustManager in the factory's list is used; managers of other kinds
			// are skipped.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			// Wraps init and lookup failures so callers only ever see CertificateException.
			throw new CertificateException(e);
		}
		// This is reached only when the factory yields no X509TrustManager.
		throw new CertificateException("No system X509TrustManager available");
	}
}
