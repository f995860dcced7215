/*
 * Writes the design-cloud page URL into a bundle under "url" and reads it back from the same key.
 * The key must stay the same in toBundle and fromBundle for the screen to get its URL.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the design-cloud page screen: the page URL.
 */
data class QuasaTraActivityArgs(
    val url: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, url, "url")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuasaTraActivityArgs {
            // The class loader is set before the read, as in the other argument classes here.
            bundle.classLoader = QuasaTraActivityArgs::class.java.classLoader
            return QuasaTraActivityArgs(
                bundle.requireArg(String::class.java, "url"),
            )
        }
    }
}
