/*
 * Carries the add-on list's standard product id and URL through a Bundle. toBundle writes each
 * string under its own key, and fromBundle reads both back under the same keys in constructor
 * order. A key renamed in only one of the two methods breaks the round trip.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the add-on extra purchase list web screen: the standard product id and the list URL.
 */
data class AddOnsExtraPurchaseListWebArgs(
    val stdProductId: String,
    val splUrl: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, stdProductId, "stdProductId")
        String::class.java.putArg(bundle, splUrl, "splUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnsExtraPurchaseListWebArgs {
            // The class loader is set before any read, so that the values are unpacked with this
            // class's loader rather than the bundle's default.
            bundle.classLoader = AddOnsExtraPurchaseListWebArgs::class.java.classLoader
            return AddOnsExtraPurchaseListWebArgs(
                bundle.requireArg(String::class.java, "stdProductId"),
                bundle.requireArg(String::class.java, "splUrl"),
            )
        }
    }
}
