package com.torlanix.module.login.helpers

import com.torlanix.data.model.memberzone.RegistrationSettingMember

/**
 * Keeps the shop's registration setting (the profile fields a new member must fill) from the
 * login screen's check until the after-login steps decide whether to open the member settings
 * page; cleared at logout.
 */
object RegisterMustFillInfoHolder {

    var registrationSetting: RegistrationSettingMember? = null
        private set

    @JvmStatic
    fun getInstance(): RegisterMustFillInfoHolder = this

    @JvmStatic
    fun setRegistrationSettingMember(member: RegistrationSettingMember?) {
        registrationSetting = member
    }

    @JvmStatic
    fun clear() {
        registrationSetting = null
    }
}
