/*
 * Carries the virtual product page through a Bundle under "page". The value is written and read
 * with the VirtualProductPage class token.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the virtual product (e-voucher, NFT) web page: the page to open.
 */
data class VirtualProductArgs(
    val page: VirtualProductPage,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        VirtualProductPage::class.java.putArg(bundle, page, "page")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs {
            // Set before reading, so the page value resolves with this module's class loader if it
            // is unparcelled.
            bundle.classLoader = VirtualProductArgs::class.java.classLoader
            return VirtualProductArgs(bundle.requireArg(VirtualProductPage::class.java, "page"))
        }
    }
}
