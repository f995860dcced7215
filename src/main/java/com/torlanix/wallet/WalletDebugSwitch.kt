/*
 * Keeps one boolean flag in a private SharedPreferences file. isEnabled reads the flag and
 * setEnabled writes it, both through a SharedPreferenceDelegate.
 */
package com.torlanix.wallet

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class WalletDebugSwitch(context: Context) {
    private val context = context
    private val prefsLazy = lazy { openPreferences() }
    private val prefs by prefsLazy
    /**
     * Reads false until setEnabled has stored a value under KEY_IS_ENABLE.
     */
    private var isEnable by SharedPreferenceDelegate(prefs, KEY_IS_ENABLE, false)

    private fun openPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREF_TAG, Context.MODE_PRIVATE)
    }

    fun isEnabled(): Boolean {
        return isEnable
    }

    fun setEnabled(enabled: Boolean) {
        isEnable = enabled
    }

    companion object {
        private const val PREF_TAG = "com.torlanix.wallet.Switch"
        private const val KEY_IS_ENABLE = "com.torlanix.wallet.Switch.isEnable"
    }
}
