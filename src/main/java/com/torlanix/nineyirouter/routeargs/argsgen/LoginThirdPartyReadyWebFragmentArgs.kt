/*
 * Holds one nullable String under the key "extraUrl" and converts it to and from an Android
 * Bundle. equals, hashCode and toString compare and print that field by value.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class LoginThirdPartyReadyWebFragmentArgs(
    val extraUrl: String? = null,
) : RouteArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyReadyWebFragmentArgs {
            args.classLoader = LoginThirdPartyReadyWebFragmentArgs::class.java.classLoader
            // Rejects only a Bundle that lacks the key. A present key whose value comes back null
            // is accepted and gives extraUrl == null.
            if (!args.containsKey("extraUrl")) {
                throw IllegalArgumentException("required argument extraUrl is missing ")
            }
            val extraUrl = args.getArgOrNull(String::class.java, "extraUrl")
            return LoginThirdPartyReadyWebFragmentArgs(extraUrl)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.extraUrl, "extraUrl")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as LoginThirdPartyReadyWebFragmentArgs
        if (this.extraUrl != other.extraUrl) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Null maps to 0, so two instances with no URL hash alike, just as equals treats them as
        // equal.
        result = 31 * result + (this.extraUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginThirdPartyReadyWebFragmentArgs(" +
                "extraUrl=$extraUrl" +
                ")"
    }

}
