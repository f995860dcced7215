/*
 * Wraps the member's invite code in the usual envelope of return code and message. The code and
 * its share text sit in InvitePromoCodeInfo, while the promotion's period, rules and reward
 * campaign sit in InvitePromotion.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * GetInvitePromoCode answer: the member's own invite code and the invite promotion it takes part in.
 */
data class InvitePromoCodeResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val invitePromoCodeInfo: InvitePromoCodeInfo? = null,
)

/**
 * Every field is nullable, so a missing code, share text or promotion reads as null.
 */
data class InvitePromoCodeInfo(
    @SerializedName("InvitePromoCode")
    val invitePromoCode: String?,
    @SerializedName("ShareDescription")
    val shareDescription: String?,
    @SerializedName("InvitePromotion")
    val invitePromotion: InvitePromotion?,
)

/**
 * promotionEngineId uses the same key and Long type as InviteHistory's. campaign reuses the
 * Campaign type that the detail answer also carries.
 */
data class InvitePromotion(
    @SerializedName("PromotionEngineId")
    val promotionEngineId: Long?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
    @SerializedName("InviteTaskName")
    val inviteTaskName: String?,
    @SerializedName("Rules")
    val rules: List<String>?,
    @SerializedName("Campaign")
    val campaign: Campaign?,
)
