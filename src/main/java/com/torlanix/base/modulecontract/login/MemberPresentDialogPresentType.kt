/*
 * Chooses which member present dialog variant to show from three availability flags.
 */
package com.torlanix.base.modulecontract.login

import kotlin.jvm.JvmStatic

enum class MemberPresentDialogPresentType {
    Coupon, Point, CouponPoint, Outer, Nothing;

    companion object {
        @JvmStatic
        fun from(hasECoupon: Boolean, hasPoint: Boolean, hasOuterPresent: Boolean): MemberPresentDialogPresentType {
            // Coupon and point outrank the outer present: from(true, true, true) gives
            // CouponPoint, Outer comes only when both are false, and all false gives Nothing.
            return if (hasECoupon && hasPoint) {
                CouponPoint
            } else if (hasECoupon) {
                Coupon
            } else if (hasPoint) {
                Point
            } else {
                if (hasOuterPresent) Outer else Nothing
            }
        }
    }
}
