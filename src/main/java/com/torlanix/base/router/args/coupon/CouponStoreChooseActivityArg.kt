/*
 * Carries a coupon id and its slave id through a Bundle as two Long values. fromBundle reads both
 * with requireArg and passes them in the constructor's order. Because both are Long, swapping the
 * two reads would swap the ids with no error.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the store choice of a coupon: the coupon and its slave id.
 */
data class CouponStoreChooseActivityArg(
    val couponId: Long,
    val couponSlaveId: Long,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Long::class.java.putArg(bundle, couponId, "couponId")
        Long::class.java.putArg(bundle, couponSlaveId, "couponSlaveId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponStoreChooseActivityArg {
            // Set before reading, so values unparcelled from the bundle resolve with this class's
            // loader.
            bundle.classLoader = CouponStoreChooseActivityArg::class.java.classLoader
            return CouponStoreChooseActivityArg(
                bundle.requireArg(Long::class.java, "couponId"),
                bundle.requireArg(Long::class.java, "couponSlaveId"),
            )
        }
    }
}
