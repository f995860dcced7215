/*
 * A no-argument action that calls its callback with CardCategory.Coupon.
 */
package com.garravio.sdk.wallet

class CouponSelectAction(private val action: (CardCategory) -> Unit) : () -> Unit {
    override fun invoke() {
        action(CardCategory.Coupon)
    }

}
