/*
 * Carries the arguments for the phone-verification route and converts them to and from an Android
 * Bundle. toBundle writes each of the five properties under a key equal to its property name, and
 * fromBundle reads those same keys back, so a Bundle made by toBundle rebuilds an equal instance.
 * When a property is added or renamed, its key string and type must change in both methods
 * together.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class VerifyPhoneOnlyActivityArgs(
    val shouldSetPassword: Boolean = false,
    val shouldGoToSetPasswordDirectly: Boolean = false,
    val phone: String = "",
    val countryCode: String = "",
    val countryProfileId: Int = 0
) : RouteDeclareArgs {

    override fun toBundle() = Bundle().apply {
        Boolean::class.java.putArg(this, shouldSetPassword, "shouldSetPassword")
        Boolean::class.java.putArg(this, shouldGoToSetPasswordDirectly, "shouldGoToSetPasswordDirectly")
        String::class.java.putArg(this, phone, "phone")
        String::class.java.putArg(this, countryCode, "countryCode")
        Int::class.java.putArg(this, countryProfileId, "countryProfileId")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPhoneOnlyActivityArgs {
            // Every key is read with requireArg, so the constructor defaults apply only when an
            // instance is built in code, never when it is rebuilt from a Bundle.
            val shouldSetPassword = bundle.requireArg(Boolean::class.java, "shouldSetPassword")
            val shouldGoToSetPasswordDirectly = bundle.requireArg(Boolean::class.java, "shouldGoToSetPasswordDirectly")
            val phone = bundle.requireArg(String::class.java, "phone")
            val countryCode = bundle.requireArg(String::class.java, "countryCode")
            val countryProfileId = bundle.requireArg(Int::class.java, "countryProfileId")
            return VerifyPhoneOnlyActivityArgs(shouldSetPassword, shouldGoToSetPasswordDirectly, phone, countryCode, countryProfileId)
        }
    }
}
