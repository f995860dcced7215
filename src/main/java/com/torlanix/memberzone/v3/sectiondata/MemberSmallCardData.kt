/*
 * Gathers everything the small member card section reads into one IMemberZoneData value: VIP and
 * CRM member and card data, display settings, trades, shipping, gifts, avatar, card image,
 * referral info and link data.
 */
package com.torlanix.memberzone.v3.sectiondata

import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCardData
import com.torlanix.data.model.memberzone.FullCostGiftData
import com.torlanix.data.model.memberzone.ShippingStatusData
import com.torlanix.data.model.memberzone.TradesInfo
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.data.model.memberzone.VipShopMemberCard
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.referee.EmployeeReferralInfoWrapper

/**
 * Nothing here ties isCRM to which of the VIP or CRM fields is set, or isSasaCrmMode to
 * sasaCrmModeLinkData, so any nullable field may be null whatever the flags say; only avatarUrl,
 * cardImageUrl, employeeReferralInfo and the three Booleans are non-null.
 */
data class MemberSmallCardData(
    val memberTierCalculateDescription: String?,
    val vipMemberData: VipMemberData?,
    val vipShopMemberCard: VipShopMemberCard?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCardData: CrmShopMemberCardData?,
    val isCRM: Boolean,
    val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData?,
    val hasCarrierCode: Boolean,
    val tradesInfo: TradesInfo?,
    val shippingStatusData: ShippingStatusData?,
    val fullCostGiftData: FullCostGiftData?,
    val avatarUrl: String,
    val cardImageUrl: String,
    val employeeReferralInfo: EmployeeReferralInfoWrapper,
    val sasaCrmModeLinkData: VipMemberDisplayLinkData?,
    val isSasaCrmMode: Boolean
) : IMemberZoneData
