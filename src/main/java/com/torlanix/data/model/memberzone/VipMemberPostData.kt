package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * The member data form as it is saved (InsertOrUpdateVIPMember, RegisterVIPMember,
 * UpdateVIPMemberForRegistrationSetting): the shop, the member card and each field's column name
 * with the value the form gives (MemberSettingFieldViewController.getInfoDataMap).
 */
data class VipMemberPostData(
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("VipShopMemberCardId")
    val vipShopMemberCardId: Long,
    @SerializedName("MemberInfo")
    val memberInfo: Map<String, String>,
)
