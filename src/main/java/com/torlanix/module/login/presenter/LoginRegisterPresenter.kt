package com.torlanix.module.login.presenter

import com.torlanix.data.model.login.RegexNumbers

interface LoginRegisterPresenter {
    fun cancel()
    /**
     * Validates the password locally, then picks one of three server calls: reset when fromRest,
     * register unless isBindPhoneFlow, else bind-phone.
     */
    fun checkPassword(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, fromRest: Boolean, isAllNotifyAgree: Boolean, isEnableAppPush: Boolean?, isEnableEmail: Boolean?, isEnableSms: Boolean?, isOpenFlow: Boolean, isBindPhoneFlow: Boolean, passwordLengths: RegexNumbers)
    fun checkMustFillInfo(fromRest: Boolean, isOpenFlow: Boolean)
}
