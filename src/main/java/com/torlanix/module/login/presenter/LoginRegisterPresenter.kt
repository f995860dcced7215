package com.torlanix.module.login.presenter

import com.torlanix.data.model.login.RegexNumbers

interface LoginRegisterPresenter {
    fun cancel()
    /**
     * Validates the password locally, then picks one of three server calls: reset when fromReset,
     * register unless isBindPhoneFlow, else bind-phone.
     */
    fun checkPassword(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, fromReset: Boolean, isAllNotifyAgree: Boolean, isEnableAppPush: Boolean?, isEnableEmail: Boolean?, isEnableSms: Boolean?, isOpenFlow: Boolean, isBindPhoneFlow: Boolean, passwordLengths: RegexNumbers)
    fun checkMustFillInfo(fromReset: Boolean, isOpenFlow: Boolean)
}
