package app.net;

import javax.net.ssl.HttpsURLConnection;

/** Readies a connection to the device service for a request with a body. */
public final class ConnectionHelper {
    private ConnectionHelper() {
    }

    public static void configure(HttpsURLConnection connection) {
        connection.setDoOutput(true);
        connection.setUseCaches(false);
    }
}
