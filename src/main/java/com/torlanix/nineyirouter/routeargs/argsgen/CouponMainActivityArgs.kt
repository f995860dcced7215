/*
 * Moves the coupon screen's two optional tabs between object and Bundle: toBundle stores each
 * under its property name, and the static fromBundle reads both back with getArgOrNull, so an
 * empty Bundle gives CouponMainActivityArgs(null, null).
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * Arguments of the coupon main screen: the main tab and sub tab to open.
 */
data class CouponMainActivityArgs(
    val mainTab: String?,
    val subTab: String?,
) : RouteArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.mainTab, "mainTab")
        String::class.java.putArg(result, this.subTab, "subTab")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): CouponMainActivityArgs {
            // The class loader is set first so that later reads can unparcel values of this
            // module's classes.
            args.classLoader = CouponMainActivityArgs::class.java.classLoader
            return CouponMainActivityArgs(
                args.getArgOrNull(String::class.java, "mainTab"),
                args.getArgOrNull(String::class.java, "subTab"),
            )
        }
    }
}
