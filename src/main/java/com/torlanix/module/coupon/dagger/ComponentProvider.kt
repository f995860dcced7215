package com.torlanix.module.coupon.dagger

/**
 * Holds the coupon component that CouponApplicationImp builds at start, for the coupon screens
 * that build their graphs from it.
 */
object ComponentProvider {

    private var couponComponent: CouponComponent? = null

    @JvmStatic
    fun setCouponComponent(component: CouponComponent) {
        couponComponent = component
    }

    @JvmStatic
    fun getCouponComponent(): CouponComponent =
        couponComponent
            ?: throw IllegalStateException("The coupon component is built by CouponApplicationImp.initialize")
}
