package util;

import android.util.Log;

import config.LogConfig;

public class Logger {

    /**
     * Tag and message are always dropped. LogConfig.enabled must be non-null, since both methods
     * unbox it.
     */
    public static void debugLog( String tag, String msg) {
        // Debug output is off; only the flag is read
        LogConfig.enabled.booleanValue();
    }

    public static void logError(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.e(tag, msg);
        }
    }

}
