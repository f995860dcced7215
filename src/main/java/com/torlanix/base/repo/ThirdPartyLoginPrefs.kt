/*
 * Stores three third-party login flags in a private preferences file, and each flag is false until
 * written. One instance is shared per process through getInstance. Only the use-login flag can be
 * read back through this class; the auth and app SSO flags have setters alone.
 */
package com.torlanix.base.repo

import android.content.Context
import android.content.SharedPreferences

@Suppress("KotlinConstantConditions")
class ThirdPartyLoginPrefs(context: Context) {

    private val prefsLazy = lazy { openPrefs(context) }
    private val prefs get() = prefsLazy.value

    private var storedThirdPartyAuthEnable by SharedPreferenceDelegate(prefs, "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable", false)

    private var storedUseThirdPartyLogin by SharedPreferenceDelegate(prefs, "com.torlanix.thirdparty.auth.isUseThirdPartyLogin", false)

    fun setThirdPartyAuthEnable(isEnable: Boolean) {
        storedThirdPartyAuthEnable = isEnable
    }

    private var storedThirdPartyAppSSOEnable by SharedPreferenceDelegate(prefs, "com.torlanix.thirdparty.auth.isThirdPartyAppSSOEnable", false)

    fun setThirdPartyAppSSOEnable(isEnable: Boolean) {
        storedThirdPartyAppSSOEnable = isEnable
    }

    /**
     * Returns false until setUseThirdPartyLogin has stored a value.
     */
    fun isUseThirdPartyLogin() = storedUseThirdPartyLogin

    fun setUseThirdPartyLogin(isUse: Boolean) {
        storedUseThirdPartyLogin = isUse
    }

    companion object {

        private var current: ThirdPartyLoginPrefs? = null

        /**
         * Built once under the companion lock with the first Context passed; later calls return
         * the cached object without locking.
         */
        fun getInstance(context: Context): ThirdPartyLoginPrefs =
            if (current == null) synchronized(this) {
                current ?: ThirdPartyLoginPrefs(context).also { current = it }
            } else {
                current!!
            }

        private fun openPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences("com.torlanix.thirdparty.auth", Context.MODE_PRIVATE)
    }
}
