/*
 * Checks hostnames by handing them to the platform's default HTTPS verifier captured when the
 * class loads, and rejects every host when that default is missing or is itself an instance of
 * this class.
 */
package app.image;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {

    /**
     * Read once at class load, so a default verifier installed later is not seen here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        // If this class were the default, delegating would call verify on itself again without
        // end, so that case returns false instead.
        if (PLATFORM_VERIFIER == null || PLATFORM_VERIFIER instanceof AcceptAllHostnameVerifier) {
            return false;
        }
        return PLATFORM_VERIFIER.verify(s, sslSession);
    }
}
