/*
 * Wraps LoginPhoneShareprefs so the login view model reads and writes login state through one
 * object. Each getter returns a stored flag unchanged, and setLoginType writes straight through to
 * the preferences.
 */
package com.torlanix.module.login

import com.torlanix.base.config.LoginType
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs

class LoginMainActivityRepo(
    private val phoneShareprefs: LoginPhoneShareprefs
) {
    val loginType: LoginType
        get() = phoneShareprefs.loginType

    fun setLoginType(type: LoginType) {
        phoneShareprefs.loginType = type
    }

    fun getIsPasswordSet(): Boolean {
        return phoneShareprefs.isTorlanixLogin
    }

    fun getIsFacebookLogin(): Boolean {
        return phoneShareprefs.isFacebookLogin
    }

    fun getIsLineLogin(): Boolean {
        return phoneShareprefs.isLineLogin
    }

    /**
     * Reports the stored third-party login flag, not a separate phone-binding value.
     */
    fun getIsPhoneBound(): Boolean {
        return phoneShareprefs.isThirdPartyLogin
    }
}
