// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served
// here): instrument hands the connection back as it is and measures nothing.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
