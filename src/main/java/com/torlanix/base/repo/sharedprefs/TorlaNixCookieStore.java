/*
 * Keeps the auth and uauth cookie strings in an encrypted preference file, reached through one
 * lazily created process-wide instance. The constructor opens the encrypted store and, unless it
 * is already marked as migrated, copies the two string keys over from the older preference
 * wrapper. The getters and setters then read and write those same keys directly, so every access
 * after construction sees the migrated values.
 */
package com.torlanix.base.repo.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.torlanix.base.repo.SharedPreferenceDataType;
import com.torlanix.base.repo.SharedPreferenceMoveUtils;
import com.torlanix.base.repo.SharedPreferenceType;
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesManager;
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public final class TorlaNixCookieStore {

    public static TorlaNixCookieStore instance;

    public SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls create only one store; only the application
     * context is passed, so the singleton holds no activity.
     */
    public static synchronized TorlaNixCookieStore getInstance(Context context) {

        if (instance == null) {
            instance = new TorlaNixCookieStore(context.getApplicationContext());
        }
        return instance;
    }

    public TorlaNixCookieStore(Context context) {
        preferences = NyEncryptedSharedPreferencesManager.INSTANCE.getPreferences(context, NyEncryptedSharedPreferencesName.CookieStore);

        // Migration runs once: after it is recorded, later constructions return here and leave the
        // encrypted values untouched.
        if (SharedPreferenceMoveUtils.hasMigrated(preferences)) {
            return;
        }

        TorlaNixSharedPrefs oldPrefs = new TorlaNixSharedPrefs(context);
        List<SharedPreferenceDataType> moveList = new ArrayList<>();
        moveList.add(new SharedPreferenceDataType("com.torlanix.cookie.uauth", SharedPreferenceType.String));
        moveList.add(new SharedPreferenceDataType("com.torlanix.cookie.auth", SharedPreferenceType.String));
        SharedPreferenceMoveUtils.migratePreferences(preferences, oldPrefs, moveList);
    }

    public void clearAuth() {
        // commit writes synchronously, so the removal is stored before the method returns and
        // getAuth then yields null.
        preferences.edit()
                .remove("com.torlanix.cookie.auth").commit();
    }

    @Nullable
    public String getAuth() {
        return preferences.getString("com.torlanix.cookie.auth", null);
    }

    public String getUauth() {
        return preferences.getString("com.torlanix.cookie.uauth", null);
    }

    public void setAuth(String uauth) {
        preferences.edit()
                .putString("com.torlanix.cookie.auth", uauth).commit();
    }

    public void setUauth(String uauth) {
        preferences.edit()
                .putString("com.torlanix.cookie.uauth", uauth).commit();
    }

}
