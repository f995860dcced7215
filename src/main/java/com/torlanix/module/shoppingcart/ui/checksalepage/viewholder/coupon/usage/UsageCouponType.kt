package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage

/** The kind of coupon a usage line of the cart's coupon block shows. */
enum class UsageCouponType {
    ECoupon,
    GiftCoupon,
    ShippingCoupon,
    PromoCode,
}
