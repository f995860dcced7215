/*
 * Keeps a process-wide instance that exposes a version name, an update time and a non-Google-Play
 * flag. Each is read and written through SharedPreferenceDelegate, with defaults of empty text,
 * zero and false.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class NonGooglePlayPrefs private constructor(context: Context) {

    private val prefs: SharedPreferences by lazy { openPrefs(context) }

    var appVersionName by SharedPreferenceDelegate(prefs, "com.torlanix.nongoogleplay.versionname", "")

    var updateTime by SharedPreferenceDelegate(prefs, "com.torlanix.nongoogleplay.updatetime", 0L)

    // 是否為 非 google play app
    var isNonGooglePlay by SharedPreferenceDelegate(prefs, "com.torlanix.nongoogleplay", false)

    companion object {

        private var instance: NonGooglePlayPrefs? = null

        private fun openPrefs(context: Context): SharedPreferences = context.getSharedPreferences(
            "com.torlanix.app.non.google.play",
            Context.MODE_PRIVATE
        )

        // The second null check inside the lock stops two racing callers from both building an
        // instance. The context from the first caller is the one kept.
        fun getInstance(context: Context): NonGooglePlayPrefs {
            return instance ?: synchronized(this) {
                instance ?: NonGooglePlayPrefs(context).also {
                    instance = it
                }
            }
        }
    }
}
