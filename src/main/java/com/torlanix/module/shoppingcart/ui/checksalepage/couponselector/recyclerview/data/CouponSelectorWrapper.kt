package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data

import com.torlanix.base.modulecontract.coupon.CouponDispatchType

/**
 * A coupon that can be chosen in the coupon selector: its slave id (the id the cart selects it by)
 * and whether it is chosen.
 */
interface CouponItem {
    fun isSelected(): Boolean

    fun slaveId(): Long
}

/**
 * The coupon selector's rows (CouponWrapperParser builds them); the view type picks the row's
 * holder in CouponSelectorAdapter: 0 title, 1 e-coupon, 2 shipping coupon, 3 gift coupon, 4 promo code.
 */
sealed class CouponSelectorWrapper {
    abstract fun getViewType(): Int

    data class Title(val title: String) : CouponSelectorWrapper() {
        override fun getViewType(): Int = 0
    }

    data class ECoupon(
        val couponCode: Long,
        val id: Long,
        val title: String,
        val tag: String,
        val validityPeriod: String,
        val rules: String,
        val expireTime: Long,
        val unusableHint: String,
        val selected: Boolean,
    ) : CouponSelectorWrapper(), CouponItem {
        override fun getViewType(): Int = 1
        override fun isSelected(): Boolean = selected
        override fun slaveId(): Long = id
    }

    data class ShippingCoupon(
        val couponCode: Long,
        val id: Long,
        val title: String,
        val tag: String,
        val validityPeriod: String,
        val rules: String,
        val expireTime: Long,
        val unusableHint: String,
        val selected: Boolean,
    ) : CouponSelectorWrapper(), CouponItem {
        override fun getViewType(): Int = 2
        override fun isSelected(): Boolean = selected
        override fun slaveId(): Long = id
    }

    data class GiftCoupon(
        val couponCode: Long,
        val id: Long,
        val title: String,
        val tag: String,
        val validityPeriod: String,
        val rules: String,
        val expireTime: Long,
        val source: CouponDispatchType?,
        val unusableHint: String,
        val selected: Boolean,
    ) : CouponSelectorWrapper(), CouponItem {
        override fun getViewType(): Int = 3
        override fun isSelected(): Boolean = selected
        override fun slaveId(): Long = id
    }

    data class PromoCode(val promoCode: String, val text: String) : CouponSelectorWrapper() {
        override fun getViewType(): Int = 4
    }
}
