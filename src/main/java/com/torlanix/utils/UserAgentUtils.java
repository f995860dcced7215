/*
 * Builds a browser-style User-Agent from the Android release, default locale, device model, build
 * id, package name and app version, and caches it in a static field after the first build.
 */
package com.torlanix.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torlanix.base.config.NyConfigV2;

import java.util.Locale;

public final class UserAgentUtils {

    public static String userAgent;

    public static String buildUserAgent(Context context) {
        StringBuilder buffer = new StringBuilder();
        // Produces, for example, "Mozilla/5.0 (Linux; U; Android 13; en_US; <model> Build/<id>)
        // <package>/<version>"; the model and build id are left out when empty.
        buffer.append("Mozilla/5.0 (Linux; U; Android ").append(Build.VERSION.RELEASE).append("; ").append(Locale.getDefault().toString());

        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            buffer.append("; ").append(model);
        }

        String id = Build.ID;
        if (!TextUtils.isEmpty(id)) {
            buffer.append(" Build/").append(id);
        }

        buffer.append(") ").append(context.getPackageName()).append("/").append(NyConfigV2.INSTANCE.getAppVersion());
        return buffer.toString();
    }

    /**
     * Synchronized so that concurrent first callers build the string only once. Later calls return
     * the cached value whatever context is passed and even if the locale has changed.
     */
    public static synchronized String getUserAgent(Context context) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }

        if(userAgent == null) {
            userAgent = buildUserAgent(context);
        }
        return userAgent;
    }
}
