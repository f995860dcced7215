/*
 * Writes the live-buy page URL into a bundle under "url" and reads it back from the same key. The
 * key must stay the same in toBundle and fromBundle, or the screen loses its URL.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the live-buy web screen: the page URL.
 */
data class LiveBuyWebActivityArgs(
    val url: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, url, "url")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveBuyWebActivityArgs {
            // The class loader is set before the read, as in the other argument classes here.
            bundle.classLoader = LiveBuyWebActivityArgs::class.java.classLoader
            return LiveBuyWebActivityArgs(
                bundle.requireArg(String::class.java, "url"),
            )
        }
    }
}
