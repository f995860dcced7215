package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.memberzone.v2.data.IMemberZoneData

/**
 * The member's order counts by shipping state (waiting, shipping, delivered); isSecondButtonStyle
 * draws the section in the style used beside a personal CRM section.
 */
data class MemberTradesOrderData(
    val waitForShippingCount: Int,
    val shippingCount: Int,
    val deliveryCount: Int,
    val isSecondButtonStyle: Boolean,
) : IMemberZoneData
