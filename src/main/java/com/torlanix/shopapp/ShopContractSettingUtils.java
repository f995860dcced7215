/*
 * Persists one CRM-enabled flag in a private preferences file, fetched again from the application
 * context on every call. isCrmEnabled returns false until setCrmEnabled stores a value, and writes
 * use apply.
 */
package com.torlanix.shopapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApp;

/**
 * The utils for getting or setting shop contract.
 */
public class ShopContractSettingUtils {
	public static boolean isCrmEnabled() {
		return getPrefs().getBoolean("com.torlanix.shopapp.iscrmenabled", false);
	}

	public static void setCrmEnabled(boolean shouldEnabled) {
		getPrefs().edit().putBoolean("com.torlanix.shopapp.iscrmenabled", shouldEnabled).apply();
	}

	public static SharedPreferences getPrefs() {
		return TorlaNixApp.getContext().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils",
				Context.MODE_PRIVATE);
	}
}
