/*
 * Converts the carrier-code flag between MemberCardManagerActivityArgs and a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class MemberCardManagerActivityArgs(
    val hasCarrierCode: Boolean,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // The key "arg_has_carrier_code" differs from the property name, so renaming
        // hasCarrierCode leaves it unchanged; it must stay equal to the key read in fromBundle.
        Boolean::class.java.putArg(bundle, hasCarrierCode, "arg_has_carrier_code")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberCardManagerActivityArgs {
            val hasCarrierCode = bundle.requireArg(Boolean::class.java, "arg_has_carrier_code")
            return MemberCardManagerActivityArgs(hasCarrierCode)
        }
    }
}
