/*
 * Defines what a password-login presenter must offer: read access to the phone identity being
 * logged in, login with optional referral info, and hooks for multi-factor auth, errors, progress
 * and cleanup.
 */
package com.torlanix.module.login.password

import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.data.model.login.MultiFactorAuthField

interface LoginPasswordPresenter {
    fun getAliasCode(): String
    fun getCellPhone(): String
    fun getCountryCode(): String
    fun getCountryProfileId(): Int
    fun login(password: String, refereeInfo: RefereeInfo?)
    fun showMultiFactorAuth(authFieldData: List<MultiFactorAuthField>)
    fun showLoginError(times: Int, message: String)
    fun showLoginProgress()
    fun dismissLoginProgress()
    fun cleanUp()
}
