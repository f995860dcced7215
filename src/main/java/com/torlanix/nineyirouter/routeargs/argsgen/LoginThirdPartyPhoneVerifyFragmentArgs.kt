/*
 * Holds one nullable String under the key "token" and converts it to and from an Android Bundle.
 * equals, hashCode and toString cover that one field.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class LoginThirdPartyPhoneVerifyFragmentArgs(
    val token: String?,
) : RouteArgs {

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginThirdPartyPhoneVerifyFragmentArgs {
            args.classLoader = LoginThirdPartyPhoneVerifyFragmentArgs::class.java.classLoader
            // The key must exist, but its value may be null. Only a Bundle without the key is
            // rejected, and a key holding null gives an instance whose token is null.
            if (!args.containsKey("token")) {
                throw IllegalArgumentException("required argument token is missing ")
            }
            val token = args.getArgOrNull(String::class.java, "token")
            return LoginThirdPartyPhoneVerifyFragmentArgs(token)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.token, "token")
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as LoginThirdPartyPhoneVerifyFragmentArgs
        // Kotlin's != compares by content and handles nulls itself: two null tokens are equal, and
        // a null and a non-null token are not.
        if (this.token != other.token) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null token hashes to 0, which agrees with equals treating two null tokens as equal.
        // Otherwise 31 * 0 + token.hashCode() is just the string's own hash.
        result = 31 * result + (this.token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginThirdPartyPhoneVerifyFragmentArgs(" +
                "token=$token" +
                ")"
    }

}
