/*
 * Accepts a TLS hostname only when MRHttpClient.verifyHostname approves it for the session; one
 * shared INSTANCE is provided.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustedHostVerifier implements HostnameVerifier {
    public static final TrustedHostVerifier INSTANCE = new TrustedHostVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return MRHttpClient.verifyHostname(hostname, session);
    }
}
