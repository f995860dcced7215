/*
 * Persists one flag in a private preferences file under a fixed key, defaulting to false and
 * exposed as a mutable property through SharedPreferenceDelegate.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class FBFanPageStatusPrefs(
    context: Context
) {

    /**
     * This must stay declared above the delegate. Initializers run in declaration order, and the
     * delegate reads preferences when it is built, which forces this lazy value.
     */
    private val preferencesLazy = lazy {
        createStatusPreferences(context)
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private val webViewFlag = SharedPreferenceDelegate(
        preferences,
        FB_FANPAGE_IS_WEB_VIEW,
        false
    )
    var isFBFanPageWebView by webViewFlag

    companion object {
        private fun createStatusPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(FB_FANPAGE_STATUS, Context.MODE_PRIVATE)
        }
    }
}

private const val FB_FANPAGE_STATUS = "com.torlanix.fb_fanpage_status"
private const val FB_FANPAGE_IS_WEB_VIEW = "com.torlanix.fb_fanpage_iswebview"
