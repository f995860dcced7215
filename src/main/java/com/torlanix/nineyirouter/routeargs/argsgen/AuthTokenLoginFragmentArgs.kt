/*
 * Rebuilds two required string arguments, a redirect URL and an auth token, from a Bundle,
 * throwing instead of returning partial arguments. fromBundle checks each key in turn, reads it
 * through BundleArgsHelper.getArgument, and builds the data class only after both values are known
 * to be non-null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgsHelper
import androidx.navigation.NavArgs

data class AuthTokenLoginFragmentArgs(
    val redirectUrl: String,
    val authToken: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthTokenLoginFragmentArgs {
            // The class loader is set before any read so that values stored in the bundle are
            // unmarshalled with this class's loader.
            bundle.setClassLoader(AuthTokenLoginFragmentArgs::class.java.classLoader)
            val redirectUrl: String?
            if (bundle.containsKey("redirectUrl")) {
                redirectUrl = BundleArgsHelper.getArgument(bundle, String::class.java, "redirectUrl")
                if (redirectUrl == null) {
                    throw IllegalArgumentException("required argument redirectUrl should not be null ")
                }
            } else {
                // A missing key and a key mapped to null raise different messages. redirectUrl is
                // checked before authToken, so when both are absent only the redirectUrl error is
                // thrown.
                throw IllegalArgumentException("required argument redirectUrl is missing ")
            }
            val authToken: String?
            if (bundle.containsKey("authToken")) {
                authToken = BundleArgsHelper.getArgument(bundle, String::class.java, "authToken")
                if (authToken == null) {
                    throw IllegalArgumentException("required argument authToken should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument authToken is missing ")
            }
            return AuthTokenLoginFragmentArgs(
                redirectUrl = redirectUrl,
                authToken = authToken
            )
        }
    }
}
