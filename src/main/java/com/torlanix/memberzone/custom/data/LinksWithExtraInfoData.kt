/*
 * Bundles display settings with loyalty points, their dollar value and a coupon count; only the
 * settings are non-null.
 */
package com.torlanix.memberzone.custom.data

import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import java.math.BigDecimal

data class LinksWithExtraInfoData(
	val displaySettingsData: VIPMemberDisplaySettingsData,
	val loyaltyPoint: BigDecimal?,
	val loyaltyPointsToDollars: BigDecimal?,
	val couponCount: Int?,
)
