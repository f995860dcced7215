/*
 * Packs the sale page bundle web screen's five arguments into a Bundle and rebuilds them from one.
 * toBundle and fromBundle use the same five keys. fromBundle passes the values to the constructor
 * by position, so its reads must stay in the declared field order.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the sale page bundle web screen: the sale page, its link, and where the request comes from.
 */
data class SalePageBundleWebArgs(
    val salePageId: Int,
    val salepageLink: String?,
    val inputSource: String,
    val pageSource: String,
    val tagSource: String?,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Int::class.java.putArg(bundle, salePageId, "salePageId")
        String::class.java.putArg(bundle, salepageLink, "salepageLink")
        String::class.java.putArg(bundle, inputSource, "inputSource")
        String::class.java.putArg(bundle, pageSource, "pageSource")
        // salepageLink and tagSource may be null, and fromBundle reads just these two with
        // getArgOrNull. The other three are read with requireArg.
        String::class.java.putArg(bundle, tagSource, "tagSource")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalePageBundleWebArgs {
            // Set before reading, so values unparcelled from the bundle resolve with this module's
            // class loader.
            bundle.classLoader = SalePageBundleWebArgs::class.java.classLoader
            return SalePageBundleWebArgs(
                bundle.requireArg(Int::class.java, "salePageId"),
                bundle.getArgOrNull(String::class.java, "salepageLink"),
                bundle.requireArg(String::class.java, "inputSource"),
                bundle.requireArg(String::class.java, "pageSource"),
                bundle.getArgOrNull(String::class.java, "tagSource"),
            )
        }
    }
}
