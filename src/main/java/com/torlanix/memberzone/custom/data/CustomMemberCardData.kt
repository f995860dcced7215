/*
 * Holds everything a member card is drawn from: VIP member and shop card data, CRM tier and CRM
 * shop card data with an isCRM flag, point totals, display settings, a barcode link, sticker
 * points, trades, coupon count, and personal, referral and open-card status wrappers.
 */
package com.torlanix.memberzone.custom.data

import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCardData
import com.torlanix.data.model.memberzone.StickerPointInfo
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.TradesInfo
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.data.model.memberzone.VipMemberInfo
import com.torlanix.data.model.memberzone.VipShopMemberCard
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.referee.EmployeeReferralInfoWrapper

/**
 * Only memberPersonalInfoWrapper and employeeReferralInfo lack defaults and must always be
 * supplied; every other field may be left null or false when its source is missing.
 */
data class CustomMemberCardData(
	val memberTierCalculateDescription: String? = null,
	val vipMemberInfo: VipMemberInfo? = null,
	val vipShopMemberCard: VipShopMemberCard? = null,
	val crmMemberTier: CrmMemberTier? = null,
	val crmShopMemberCardData: CrmShopMemberCardData? = null,
	val isCRM: Boolean = false,
	val totalBalancePointData: TotalBalancePointData? = null,
	val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = null,
	val barcodeCustomLinkData: VipMemberDisplayLinkData? = null,
	val stickerPointInfo: StickerPointInfo? = null,
	val hasCarrierCode: Boolean = false,
	val tradesInfo: TradesInfo? = null,
	val eCouponCount: Int? = null,
	val memberPersonalInfoWrapper: MemberPersonalInfoWrapper,
	val employeeReferralInfo: EmployeeReferralInfoWrapper,
	val openCardV2StatusWrapper: OpenCardV2StatusWrapper? = null,
)
