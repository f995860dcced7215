/*
 * Wraps one invite promotion's detail in the usual envelope of return code and message. Callers
 * read invitePromoCodeDetail, which stays null when the answer has no Data.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * GetInvitePromoCodeDetail answer: one invite promotion's name, period, description, rules and
 * reward campaign.
 */
data class InvitePromoCodeDetailResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val invitePromoCodeDetail: InvitePromoCodeDetail? = null,
)

/**
 * Every field is nullable. startTime and endTime bound the promotion's period, and rules holds one
 * text per rule.
 */
data class InvitePromoCodeDetail(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("StartTime")
    val startTime: TorlanixDate?,
    @SerializedName("EndTime")
    val endTime: TorlanixDate?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Rules")
    val rules: List<String>?,
    @SerializedName("Campaign")
    val campaign: Campaign?,
)
