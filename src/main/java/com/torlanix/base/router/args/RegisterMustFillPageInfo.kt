package com.torlanix.base.router.args

import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.memberzone.RegistrationSettingMember

/**
 * What the member setting page needs to ask a new member for the fields the shop's registration
 * setting makes required. It travels to the page as a string (toInfoString).
 */
data class RegisterMustFillPageInfo(
    val isAddToBackStack: Boolean = true,
    val member: RegistrationSettingMember? = null,
    val isFromShoppingCart: Boolean = false,
) {
    fun toInfoString(): String = TorlaNixWSConfig.gson.toJson(this)
}
