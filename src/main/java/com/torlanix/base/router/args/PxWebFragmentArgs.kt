/*
 * Converts the web page's URL route argument to and from an Android Bundle: toBundle writes it and
 * fromBundle reads it back, so both must keep using the same key.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.BundleArgsHelper

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs

/**
 * Route arguments holding the URL to open, stored in a [Bundle] under the key "extraUrl".
 */
data class PxWebFragmentArgs(
    val extraUrl: String
) : RouteDeclareArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxWebFragmentArgs {
            // The non-null cast throws if getArgument returns null, so the bundle must carry the
            // key.
            return PxWebFragmentArgs(
                BundleArgsHelper.getArgument(
                    bundle,
                    String::class.java,
                    "extraUrl",
                ) as String,
            )
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            BundleArgsHelper.putArgument(
                String::class.java,
                this,
                extraUrl,
                "extraUrl",
            )
        }
    }
}
