package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.data.model.memberzone.RegistrationSettingMember

/** The shop's member registration setting, fetched when its toggle is on. */
interface OnFetchCheckRegistrationSettingListener {
    fun onRegistrationSettingFetched(registrationSettingMember: RegistrationSettingMember?)

    fun onFetchFailed()
}
