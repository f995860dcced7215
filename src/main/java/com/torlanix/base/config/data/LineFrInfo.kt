/*
 * Stores and clears a Line referral code in a private SharedPreferences file that is opened
 * lazily.
 */
package com.torlanix.base.config.data

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

/**
 * 存取 Line 推薦碼
 */
class LineFrInfo(context: Context) {

    private val sharedPreferencesLazy = lazy { openPreferences(context) }
    /**
     * This initializer calls getPreferences(), which opens the file at construction time. That
     * works only because sharedPreferencesLazy is declared above this line.
     */
    var frCode: String by SharedPreferenceDelegate(getPreferences(), PREFERENCES_FR_CODE, "")

    fun getPreferences(): SharedPreferences {
        return sharedPreferencesLazy.value
    }

    /**
     * 清除推薦碼
     */
    fun clearFrCode() {
        // Sets the code to an empty string through the delegate; it does not remove the key.
        frCode = ""
    }

    private fun openPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("com.base.line.fr.shared_preference", Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREFERENCES_FR_CODE = "line_fr_code"
    }
}
