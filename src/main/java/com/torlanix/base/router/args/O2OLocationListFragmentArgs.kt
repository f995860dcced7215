/*
 * Route arguments carrying a shop id under the key "shopId". The id falls back to
 * NyConfigV2.getShopId() both when the object is built without one and when the Bundle lookup
 * yields null. toBundle writes the id and fromBundle rebuilds the object from it.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

class O2OLocationListFragmentArgs(
    val shopId: Int = NyConfigV2.getShopId(),
) : RouteDeclareArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Int::class.java.putArg(bundle, shopId, "shopId")
        return bundle
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
            // The boxed Integer class lets this lookup return null, and the elvis then supplies
            // the configured shop id.
            val __shopId = bundle.getArgOrNull(Int::class.javaObjectType, "shopId")
                ?: NyConfigV2.getShopId()
            return O2OLocationListFragmentArgs(
                shopId = __shopId
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is O2OLocationListFragmentArgs) return false

        if (shopId != other.shopId) return false

        return true
    }

    override fun hashCode(): Int {
        return shopId
    }

    override fun toString(): String {
        return "O2OLocationListFragmentArgs(shopId=$shopId)"
    }
}
