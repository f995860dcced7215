/*
 * Bundles the parts of one member card into a single IMemberZoneData value: VIP member and shop
 * card, CRM tier and shop card, point balance, display settings, barcode link, sticker points,
 * trade info and coupon count.
 */
package com.torlanix.memberzone.v2.data

import com.torlanix.data.model.memberzone.CrmMemberTier
import com.torlanix.data.model.memberzone.CrmShopMemberCardData
import com.torlanix.data.model.memberzone.StickerPointInfo
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.TradesInfo
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.data.model.memberzone.VipMemberInfo
import com.torlanix.data.model.memberzone.VipShopMemberCard

/**
 * Every property defaults to null or false, so an empty instance is valid. All but tradesInfo and
 * eCouponCount are var and can be set after construction. The data class equals, hashCode and copy
 * cover all thirteen properties.
 */
data class MemberCardData(
    var memberTierCalculateDescription: String? = null,
    var vipMemberInfo: VipMemberInfo? = null,
    var vipShopMemberCard: VipShopMemberCard? = null,
    var crmMemberTier: CrmMemberTier? = null,
    var crmShopMemberCardData: CrmShopMemberCardData? = null,
    var isCRM: Boolean = false,
    var totalBalancePointData: TotalBalancePointData? = null,
    var vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData? = null,
    var barcodeCustomLinkData: VipMemberDisplayLinkData? = null,
    var stickerPointInfo: StickerPointInfo? = null,
    var hasCarrierCode: Boolean = false,
    val tradesInfo: TradesInfo? = null,
    val eCouponCount: Int? = null,
): IMemberZoneData
