/*
 * Keeps the invite-code flag in a private preferences file named after this class.
 */
package com.torlanix.invitecode

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class InviteCodeSharedPrefs(
    context: Context
) {
    companion object {
        private const val PREF_NAME = "com.torlanix.invitecode.InviteCodeSharedPrefs"

        private fun openPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * Opened lazily from the constructor's context on first access.
     */
    private val prefs: SharedPreferences by lazy { openPrefs(context) }

    /**
     * The key is prefixed with the file name, and reads give false until a value is stored.
     */
    var isMGOEnabled: Boolean by SharedPreferenceDelegate(prefs, "$PREF_NAME.isMGOEnabled", false)
}
