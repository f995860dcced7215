/*
 * Carries the member's record: the member itself, their personal info, shop member card, the
 * member code and VIP member code, and optional trade, sticker point and custom rule lists. Every
 * part is nullable, so readers must check each one before use.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipMemberData(
    @SerializedName("VipMember")
    val vipMember: VipMember?,
    @SerializedName("VipMemberInfo")
    val vipMemberInfo: VipMemberInfo?,
    @SerializedName("VipShopMemberCard")
    val vipShopMemberCard: VipShopMemberCard?,
    @SerializedName("MemberCode")
    val memberCode: String?,
    @SerializedName("VipMemberCode")
    val vipMemberCode: String?,
    @SerializedName("TradesInfo")
    val tradesInfo: TradesInfo? = null,
    @SerializedName("StickerPointInfo")
    val stickerPointInfo: StickerPointInfo? = null,
    @SerializedName("VipMemberCustomRuleList")
    var vipMemberCustomRuleList: List<VipMemberCustomRule>? = null,
)
