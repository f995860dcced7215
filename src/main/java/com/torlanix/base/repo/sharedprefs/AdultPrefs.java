/*
 * Keeps the shop's adult-content confirmation settings in a private preference file of their own,
 * through one shared instance. Each getter reads one key with a fixed default, and each setter
 * writes one key and applies it.
 */
package com.torlanix.base.repo.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The adult-content (censor) confirmation as the shop last sent it: whether the confirmation may be
 * dismissed, when it expires and for which app version code it was given (CensorHelper via NyRepo).
 */
public class AdultPrefs {

    private static final String FILE_NAME = "com.torlanix.adult";
    private static final String KEY_CANCELABLE = "com.torlanix.adult.cancelable";
    private static final String KEY_EXPIRE_TIME = "com.torlanix.adult.expiretime";
    private static final String KEY_VERSION_CODE = "com.torlanix.adult.versioncode";

    private static AdultPrefs instance;

    private final SharedPreferences preferences;

    private AdultPrefs(Context context) {
        // Keeping only the application context means the singleton never holds on to the activity
        // or service that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AdultPrefs getInstance(Context context) {
        // Only the first caller's context builds the instance; later calls get the same object
        // whatever context they pass.
        if (instance == null) {
            instance = new AdultPrefs(context);
        }
        return instance;
    }

    public boolean isCancelable() {
        // Until a value is stored this reads false, so the confirmation counts as not cancelable.
        return preferences.getBoolean(KEY_CANCELABLE, false);
    }

    public void setCancelable(boolean cancelable) {
        // apply() saves to disk in the background, but the next read on this instance already sees
        // the new value.
        preferences.edit().putBoolean(KEY_CANCELABLE, cancelable).apply();
    }

    public int getExpireTime() {
        // Until a value is stored both this and the version code read 0.
        return preferences.getInt(KEY_EXPIRE_TIME, 0);
    }

    public void setExpireTime(int expireTime) {
        preferences.edit().putInt(KEY_EXPIRE_TIME, expireTime).apply();
    }

    public int getVersionCode() {
        return preferences.getInt(KEY_VERSION_CODE, 0);
    }

    public void setVersionCode(int versionCode) {
        preferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }
}
