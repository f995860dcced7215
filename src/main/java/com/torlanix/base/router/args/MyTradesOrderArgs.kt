/*
 * Route arguments holding one optional URL under the key "targetUrl". toBundle and the companion
 * fromBundle use the same key, and equality, hashing and toString depend on targetUrl alone.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class MyTradesOrderArgs(
    val targetUrl: String? = null
) : RouteDeclareArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, targetUrl, "targetUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesOrderArgs {
            // A null result stays null, which is also the constructor default, so no fallback is
            // needed.
            val __targetUrl = bundle.getArgOrNull(String::class.java, "targetUrl")
            return MyTradesOrderArgs(
                targetUrl = __targetUrl
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyTradesOrderArgs) return false

        if (targetUrl != other.targetUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Objects with the same targetUrl, or with both values null, share a hash, which keeps it
        // consistent with equals.
        return targetUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MyTradesOrderArgs(targetUrl=$targetUrl)"
    }
}
