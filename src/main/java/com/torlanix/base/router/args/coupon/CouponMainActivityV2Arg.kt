/*
 * Carries the coupon main screen's tab, coupon kind and coupon id through a Bundle and back.
 * fromBundle reads all three with requireArg, under the keys toBundle writes and in the
 * constructor's order.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the coupon main screen (v2): the tab to open, the kind of coupon and the coupon to show.
 */
data class CouponMainActivityV2Arg(
    val mainTab: CouponMainTabEnum,
    val couponType: CouponType,
    val couponId: Long,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // Each key is written here and read in fromBundle with the same class token:
        // CouponMainTabEnum, CouponType and Long. A key's token on one side matches its token on
        // the other.
        CouponMainTabEnum::class.java.putArg(bundle, mainTab, "mainTab")
        CouponType::class.java.putArg(bundle, couponType, "couponType")
        Long::class.java.putArg(bundle, couponId, "couponId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityV2Arg {
            // Set before reading, so the enum values resolve with this module's class loader if
            // they are unparcelled.
            bundle.classLoader = CouponMainActivityV2Arg::class.java.classLoader
            return CouponMainActivityV2Arg(
                bundle.requireArg(CouponMainTabEnum::class.java, "mainTab"),
                bundle.requireArg(CouponType::class.java, "couponType"),
                bundle.requireArg(Long::class.java, "couponId"),
            )
        }
    }
}
