/*
 * Wraps the single verifyType string of the social sign-in registration step: toBundle stores it
 * under "verifyType", and fromBundle reads it back with requireArg.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the social sign-in registration step.
 */
data class SocialSignInRegisterFragmentArgs(
    val verifyType: String,
) : RouteArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.verifyType, "verifyType")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): SocialSignInRegisterFragmentArgs {
            // The loader is set first, before the one read.
            args.classLoader = SocialSignInRegisterFragmentArgs::class.java.classLoader
            return SocialSignInRegisterFragmentArgs(
                args.requireArg(String::class.java, "verifyType"),
            )
        }
    }
}
