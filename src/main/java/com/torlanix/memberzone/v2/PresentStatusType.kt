package com.torlanix.memberzone.v2

/**
 * The kind of present a member card or VIP level hands out, compared by name with the source type
 * the server gives (crmCardSourceType, vipSourceType).
 */
enum class PresentStatusType {
    Coupon,
    ECoupon,
}
