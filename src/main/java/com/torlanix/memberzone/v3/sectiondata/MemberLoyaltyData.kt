/*
 * Loyalty section values: points and their dollar amount, stamp points, member info and store
 * credit, each paired with its enabling flag.
 */
package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberInfo
import com.torlanix.memberzone.v2.data.IMemberZoneData
import java.math.BigDecimal

/**
 * The flags and the nullable amounts are independent, so isStampPointEnable or isShowStoreCredit
 * can be true while the matching value is null.
 */
data class MemberLoyaltyData(
    val displaySettingsData: VIPMemberDisplaySettingsData,
    val loyaltyPoint: BigDecimal?,
    val loyaltyPointsToDollars: BigDecimal?,
    val isStampPointEnable: Boolean,
    val stampPoint: BigDecimal?, val vipMemberInfo: VipMemberInfo?,
    val isShowStoreCredit: Boolean,
    val storeCredit: BigDecimal?
) : IMemberZoneData
