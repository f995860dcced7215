package com.torlanix.base.repo.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preference file (the one PreferenceManager.getDefaultSharedPreferences opens:
 * "&lt;package name&gt;_preferences"), which the older helpers keep their values in.
 */
public final class DefaultSharedPrefs {

    private DefaultSharedPrefs() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
