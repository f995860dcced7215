/*
 * Carries an optional nested Bundle and an optional info string as route arguments, stored under
 * the keys "sendToCartCode" and "registerMustFillPageInfoString". toBundle writes both keys and
 * the companion fromBundle reads them back, while equality and hashing combine both fields.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class MemberZoneSettingActivityArgs(
    val sendToCartCode: Bundle? = null,
    val registerMustFillPageInfoString: String? = null
) : RouteDeclareArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberZoneSettingActivityArgs {
            val __sendToCartCode = bundle.getArgOrNull(Bundle::class.java, "sendToCartCode")
            // When this lookup gives null the string becomes "", but the constructor default is
            // null, so an object read from a Bundle can differ in equals from one built with
            // defaults.
            val __registerMustFillPageInfoString = bundle.getArgOrNull(String::class.java, "registerMustFillPageInfoString")
                ?: ""
            return MemberZoneSettingActivityArgs(sendToCartCode = __sendToCartCode, registerMustFillPageInfoString = __registerMustFillPageInfoString)
        }
    }

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Bundle::class.java.putArg(bundle, sendToCartCode, "sendToCartCode")
        String::class.java.putArg(bundle, registerMustFillPageInfoString, "registerMustFillPageInfoString")
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberZoneSettingActivityArgs) return false
        if (sendToCartCode != other.sendToCartCode) return false
        if (registerMustFillPageInfoString != other.registerMustFillPageInfoString) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sendToCartCode?.hashCode() ?: 0
        // Fields are combined with the 31 multiplier; with both fields null the start value is 0
        // and the result is 31 * 0 + 0 = 0.
        result = 31 * result + (registerMustFillPageInfoString?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "MemberZoneSettingActivityArgs(sendToCartCode=$sendToCartCode, registerMustFillPageInfoString=$registerMustFillPageInfoString)"
}
