package tech.velreto.tpdirect.utils;

import android.util.Log;

import tech.velreto.tpdirect.BuildConfig;

public class SDKLog {
    public static void v(String tag, String msg) {
        // verbose messages are not written; only the flag is read
        BuildConfig.ENABLE_LOG.booleanValue();
    }

    /**
     * Errors reach Logcat only when ENABLE_LOG is true.
     */
    public static void e(String tag, String msg) {
        if(BuildConfig.ENABLE_LOG)
            Log.e(tag, msg);
    }
}
