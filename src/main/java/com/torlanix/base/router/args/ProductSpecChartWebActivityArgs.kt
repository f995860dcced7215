/*
 * Carries the size chart's HTML and the screen title in a bundle under "html" and "title".
 * fromBundle reads both back under the same keys and passes them in constructor order, so swapping
 * the two reads would show the HTML as the title.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the product size chart web screen: the chart's HTML and the title.
 */
data class ProductSpecChartWebActivityArgs(
    val html: String,
    val title: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, html, "html")
        String::class.java.putArg(bundle, title, "title")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductSpecChartWebActivityArgs {
            // The class loader is set before the two reads, as in the other argument classes here.
            bundle.classLoader = ProductSpecChartWebActivityArgs::class.java.classLoader
            return ProductSpecChartWebActivityArgs(
                bundle.requireArg(String::class.java, "html"),
                bundle.requireArg(String::class.java, "title"),
            )
        }
    }
}
