/*
 * Packs the verification-code step's ten arguments into a Bundle and rebuilds them: toBundle
 * writes every property under its own name, and fromBundle reads the nullable strings with
 * getArgOrNull, the non-null countryProfileId, verifyType, fromResetFlow and isSmsOutOfLimit with
 * requireArg, and the two defaulted properties with a fallback.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the verification-code step of login, registration and password reset.
 */
data class LoginChecksumFragmentArgs(
    val countryCode: String?,
    val aliasCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val verifyType: String,
    val fromResetFlow: Boolean,
    val isSmsOutOfLimit: Boolean,
    val token: String?,
    val isOpenFlow: Boolean = false,
    val fragmentContainerId: Int = -1,
) : RouteArgs {

    /**
     * Keys match the property names exactly and fromBundle reads the same strings, so renaming a
     * key on one side alone breaks the round trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        String::class.java.putArg(result, this.countryCode, "countryCode")
        String::class.java.putArg(result, this.aliasCode, "aliasCode")
        Int::class.java.putArg(result, this.countryProfileId, "countryProfileId")
        String::class.java.putArg(result, this.phoneNumber, "phoneNumber")
        String::class.java.putArg(result, this.verifyType, "verifyType")
        Boolean::class.java.putArg(result, this.fromResetFlow, "fromResetFlow")
        Boolean::class.java.putArg(result, this.isSmsOutOfLimit, "isSmsOutOfLimit")
        String::class.java.putArg(result, this.token, "token")
        Boolean::class.java.putArg(result, this.isOpenFlow, "isOpenFlow")
        Int::class.java.putArg(result, this.fragmentContainerId, "fragmentContainerId")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginChecksumFragmentArgs {
            // Set before any read so that values in the Bundle unparcel with this class's loader.
            args.classLoader = LoginChecksumFragmentArgs::class.java.classLoader
            // When isOpenFlow or fragmentContainerId is absent, the elvis fallbacks give false and
            // -1, the same as the constructor defaults; a Bundle holding only the required keys
            // yields isOpenFlow = false and fragmentContainerId = -1.
            return LoginChecksumFragmentArgs(
                args.getArgOrNull(String::class.java, "countryCode"),
                args.getArgOrNull(String::class.java, "aliasCode"),
                args.requireArg(Int::class.java, "countryProfileId"),
                args.getArgOrNull(String::class.java, "phoneNumber"),
                args.requireArg(String::class.java, "verifyType"),
                args.requireArg(Boolean::class.java, "fromResetFlow"),
                args.requireArg(Boolean::class.java, "isSmsOutOfLimit"),
                args.getArgOrNull(String::class.java, "token"),
                args.getArgOrNull(Boolean::class.java, "isOpenFlow") ?: false,
                args.getArgOrNull(Int::class.java, "fragmentContainerId") ?: -1,
            )
        }
    }
}
