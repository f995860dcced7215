/*
 * Converts the password step's four arguments to and from a Bundle under their property names;
 * none has a default, so fromBundle reads all four with requireArg, including the Int
 * countryProfileId.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the password step of login.
 */
data class LoginPasswordFragmentArgs(
    val countryCode: String,
    val aliasCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
) : RouteArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.countryCode, "countryCode")
        String::class.java.putArg(result, this.aliasCode, "aliasCode")
        // countryProfileId is written as an Int, and fromBundle reads it back with Int::class.java
        // under the same key.
        Int::class.java.putArg(result, this.countryProfileId, "countryProfileId")
        String::class.java.putArg(result, this.phoneNumber, "phoneNumber")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginPasswordFragmentArgs {
            // Assigned before reading so that the Bundle unparcels with this class's loader.
            args.classLoader = LoginPasswordFragmentArgs::class.java.classLoader
            return LoginPasswordFragmentArgs(
                args.requireArg(String::class.java, "countryCode"),
                args.requireArg(String::class.java, "aliasCode"),
                args.requireArg(Int::class.java, "countryProfileId"),
                args.requireArg(String::class.java, "phoneNumber"),
            )
        }
    }
}
