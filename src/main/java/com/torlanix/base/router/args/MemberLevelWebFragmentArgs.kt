/*
 * Packs one optional target URL for a route into a Bundle under the key "targetUrl" and reads it
 * back from that key. fromBundle builds the object from a Bundle and toBundle produces one, while
 * equals, hashCode and toString depend only on targetUrl.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class MemberLevelWebFragmentArgs(val targetUrl: String?) : RouteDeclareArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberLevelWebFragmentArgs {
            // A null result is passed on as is, because targetUrl has no default value to fall
            // back to.
            val __targetUrl = bundle.getArgOrNull(String::class.java, "targetUrl")
            return MemberLevelWebFragmentArgs(targetUrl = __targetUrl)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, targetUrl, "targetUrl")
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberLevelWebFragmentArgs) return false
        if (targetUrl != other.targetUrl) return false
        return true
    }

    override fun hashCode(): Int = targetUrl?.hashCode() ?: 0
    override fun toString(): String = "MemberLevelWebFragmentArgs(targetUrl=$targetUrl)"
}
