/*
 * Route arguments holding a required target URL and a flag that defaults to true, stored under
 * "targetUrl" and "isFromShoppingCart". toBundle writes both keys, and fromBundle reads the URL
 * with requireArg and the flag with getArgOrNull. Equality and hashing use both fields.
 */
package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

class PayPromotionWebFragmentArgs(
    val targetUrl: String,
    val isFromShoppingCart: Boolean = true,
) : RouteDeclareArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, targetUrl, "targetUrl")
        Boolean::class.java.putArg(bundle, isFromShoppingCart, "isFromShoppingCart")
        return bundle
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs {
            // targetUrl is non-null in the constructor, so it is read with requireArg and gets no
            // fallback value.
            val __targetUrl = bundle.requireArg(String::class.java, "targetUrl")
            // The boxed Boolean class lets the lookup yield null, and the elvis then restores the
            // same true default that the constructor uses.
            val __isFromShoppingCart = bundle.getArgOrNull(Boolean::class.javaObjectType, "isFromShoppingCart")
                ?: true
            return PayPromotionWebFragmentArgs(
                targetUrl = __targetUrl,
                isFromShoppingCart = __isFromShoppingCart
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayPromotionWebFragmentArgs) return false

        if (targetUrl != other.targetUrl) return false
        if (isFromShoppingCart != other.isFromShoppingCart) return false

        return true
    }

    override fun hashCode(): Int {
        var result = targetUrl.hashCode()
        // With the flag true this gives 31 * h + 1231, where h is the URL's hash, and 1237 takes
        // the place of 1231 when the flag is false.
        result = 31 * result + isFromShoppingCart.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayPromotionWebFragmentArgs(targetUrl=$targetUrl, isFromShoppingCart=$isFromShoppingCart)"
    }
}
