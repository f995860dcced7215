/*
 * Carries an optional RouteMeta for MainActivity inside a Bundle, stored and read back under the
 * "instantDestination" key.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

data class MainActivityArgs(
    val instantDestination: RouteMeta? = null,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        RouteMeta::class.java.putArg(bundle, instantDestination, "instantDestination")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // getArgOrNull turns a bundle without this key into MainActivityArgs with a null
            // destination, matching the constructor default.
            val instantDestination = bundle.getArgOrNull(RouteMeta::class.java, "instantDestination")
            return MainActivityArgs(instantDestination)
        }
    }
}
