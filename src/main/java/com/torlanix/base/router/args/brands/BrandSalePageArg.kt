/*
 * Carries the brand id through a Bundle under "brandId". toBundle writes it and fromBundle reads
 * it back with requireArg, since the constructor takes a non-null id.
 */
package com.torlanix.base.router.args.brands

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the brand sale page list: the brand id.
 */
data class BrandSalePageArg(
    val brandId: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, brandId, "brandId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrandSalePageArg {
            // Set first, so values unparcelled from the bundle resolve with this class's loader.
            bundle.classLoader = BrandSalePageArg::class.java.classLoader
            return BrandSalePageArg(
                bundle.requireArg(String::class.java, "brandId"),
            )
        }
    }
}
