/*
 * Carries the wallet welcome screen's URL through a Bundle under "url". toBundle writes it and
 * fromBundle reads it with requireArg, so both must keep the same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the wallet welcome screen: the URL it opens.
 */
data class WalletWelcomeActivityArgs(
    val url: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, url, "url")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletWelcomeActivityArgs {
            // Set first, so any value unparcelled from the bundle resolves with this class's
            // loader.
            bundle.classLoader = WalletWelcomeActivityArgs::class.java.classLoader
            return WalletWelcomeActivityArgs(
                bundle.requireArg(String::class.java, "url"),
            )
        }
    }
}
