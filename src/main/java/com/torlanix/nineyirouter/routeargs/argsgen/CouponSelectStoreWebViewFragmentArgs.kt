/*
 * Round-trips the coupon store page arguments through a Bundle, keyed by property name; the static
 * fromBundle treats couponJsonStr as required and extraUrl as optional, matching their non-null
 * and nullable types.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the store choice web page of a coupon.
 */
data class CouponSelectStoreWebViewFragmentArgs(
    val couponJsonStr: String,
    val extraUrl: String?,
) : RouteArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.couponJsonStr, "couponJsonStr")
        String::class.java.putArg(result, this.extraUrl, "extraUrl")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponSelectStoreWebViewFragmentArgs {
            args.classLoader = CouponSelectStoreWebViewFragmentArgs::class.java.classLoader
            // requireArg backs the non-null couponJsonStr, while a missing extraUrl comes back as
            // null from getArgOrNull.
            return CouponSelectStoreWebViewFragmentArgs(
                args.requireArg(String::class.java, "couponJsonStr"),
                args.getArgOrNull(String::class.java, "extraUrl"),
            )
        }
    }
}
