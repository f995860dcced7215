package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** A shop's registration setting for a member card: what a new member must fill in and opt into. */
data class RegistrationSettingMember(
    @SerializedName("VipShopMemberCardId")
    val vipShopMemberCardId: Long = 0L,
    @SerializedName("RegistrationSetting")
    val registrationSettingEntity: RegistrationSettingEntity? = null,
)
