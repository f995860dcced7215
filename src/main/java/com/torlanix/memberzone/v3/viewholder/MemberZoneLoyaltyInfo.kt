package com.torlanix.memberzone.v3.viewholder

/**
 * One entry of the member zone's loyalty grid (points, coupons, store credit, stamps): its title,
 * its value, an optional second value shown after it, and what a tap opens.
 */
data class MemberZoneLoyaltyInfo(
    val title: String,
    val leftText: String,
    val rightText: String? = null,
    val onClick: () -> Unit,
)
