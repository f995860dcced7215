/*
 * Moves the privacy policy's HTML into a bundle under "htmlContent" and back out again, so the
 * page can render it as it was passed.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Arguments of the member card privacy policy page: the policy as HTML.
 */
data class MemberCardPrivacyPolicyArgs(
    val htmlContent: String,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, htmlContent, "htmlContent")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardPrivacyPolicyArgs {
            // This reads the one String without setting a class loader first; a String needs no
            // app class to be unpacked.
            return MemberCardPrivacyPolicyArgs(bundle.requireArg(String::class.java, "htmlContent"))
        }
    }
}
