/*
 * Keeps a debug locale override in shared preferences: an on/off flag plus a language and region,
 * each stored under its own key.
 */
package com.torlanix.base.config.locale

import android.content.Context
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs

class DebugLocaleConfig(context: Context) {

    /**
     * Lazy, so the preferences object is built only on first property access.
     */
    private val sharedPrefs by lazy { TorlaNixSharedPrefs(context) }

    var isAlienModeEnable: Boolean by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.alien.toggle",
        false
    )

    var alienLanguage: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.alien.lang",
        "kok"
    )

    var alienRegion: String by SharedPreferenceDelegate(
        sharedPrefs,
        "com.torlanix.app.alien.region",
        "IN"
    )
}
