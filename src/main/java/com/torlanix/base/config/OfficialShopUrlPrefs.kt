/*
 * Persists official-shop domain settings in a private preferences file: two flags defaulting to
 * false and two strings defaulting to empty. Each is a mutable property backed by
 * SharedPreferenceDelegate under its own key. The four values are stored independently, and
 * nothing here requires officialUrl to be non-empty when isOfficialUrlIsAvailable is true.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class OfficialShopUrlPrefs(
    context: Context
) {

    /**
     * This is declared first because the delegates below read preferences while the object is
     * being built.
     */
    private val preferencesLazy = lazy {
        createPreferences(context)
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private val isOfficialUrlAvailableDelegate = SharedPreferenceDelegate(
        preferences,
        IS_OFFICIAL_URL_AVAILABLE,
        false
    )
    var isOfficialUrlIsAvailable by isOfficialUrlAvailableDelegate

    private val isForcedOfficialDomainDelegate = SharedPreferenceDelegate(
        preferences,
        IS_FORCED_OFFICIAL_DOMAIN,
        false
    )
    var isForcedOfficialDomain by isForcedOfficialDomainDelegate

    private val officialUrlDelegate = SharedPreferenceDelegate(
        preferences,
        OFFICIAL_URL,
        ""
    )
    var officialUrl by officialUrlDelegate

    private val mobileDomainDelegate = SharedPreferenceDelegate(
        preferences,
        MOBILE_DOMAIN,
        ""
    )
    var mobileDomain by mobileDomainDelegate

    companion object {
        private fun createPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(OFFICIAL_URL_PREFS, Context.MODE_PRIVATE)
        }
    }
}

/**
 * These strings are what is stored on the device; renaming one loses the value saved under it, and
 * reads then return the default.
 */
private const val OFFICIAL_URL_PREFS = "com.torlanix.officialUrl"
private const val IS_OFFICIAL_URL_AVAILABLE = "com.torlanix.official_url_available"
private const val IS_FORCED_OFFICIAL_DOMAIN = "com.torlanix.is_forced_official_domain"
private const val OFFICIAL_URL = "com.torlanix.official_url"
private const val MOBILE_DOMAIN = "com.torlanix.mobile_domain"
