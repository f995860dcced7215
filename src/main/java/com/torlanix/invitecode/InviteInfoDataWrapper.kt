package com.torlanix.invitecode

/**
 * What the invite code screen shows of the member's invite promotion, with empty values where the
 * answer had none.
 */
data class InviteInfoDataWrapper(
    val promotionId: Long,
    val period: String,
    val invitePromoObj: String,
    val rules: List<String>,
    val campaignName: String,
    val campaignDesc: List<String>,
    val shareDescription: String,
    val shareUrl: String,
)
