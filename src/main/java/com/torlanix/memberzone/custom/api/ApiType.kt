package com.torlanix.memberzone.custom.api

/**
 * The member-zone calls that a custom member-zone block can need (CustomMemberZoneViewModel.getRequiredApis).
 */
enum class ApiType {
    MEMBER_COLLECTION_IDS,
    SHOP_PROMOTION_DISCOUNT,
    LOYALTY_POINTS,
    MEMBER_TIER_CALCULATE,
    VIP_MEMBER_CUSTOM_LINK,
    SHIPPING_STATUS,
    STORE_CREDIT_ACCOUNT,
    E_COUPON_COUNT,
    REFEREE_INFO,
}
