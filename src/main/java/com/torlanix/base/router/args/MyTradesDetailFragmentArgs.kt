/*
 * Route arguments holding one optional URL under the key "extraUrl". toBundle writes it and the
 * companion fromBundle reads it back into a new object, while equals, hashCode and toString use
 * only extraUrl.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class MyTradesDetailFragmentArgs(
    val extraUrl: String? = null,
) : RouteDeclareArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, extraUrl, "extraUrl")
        return bundle
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyTradesDetailFragmentArgs {
            // No fallback follows this lookup, so a null result leaves extraUrl null, the same as
            // the constructor default.
            val __extraUrl = bundle.getArgOrNull(String::class.java, "extraUrl")
            return MyTradesDetailFragmentArgs(
                extraUrl = __extraUrl
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyTradesDetailFragmentArgs) return false

        if (extraUrl != other.extraUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes to 0, so two instances with no URL hash alike.
        return extraUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MyTradesDetailFragmentArgs(extraUrl=$extraUrl)"
    }
}
