/*
 * Carries the arguments for the product review web page and converts them to and from a Bundle.
 * Each of the six fields is stored under its own name and read back with the same type, so both
 * methods must change together. salePageId is a String here, while ProductPageActivityArgs stores
 * an Int under the same key, so one class's bundle cannot be read by the other.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class ProductReviewWebArgs(
    val salePageId: String,
    val salePageCode: String,
    val statusDef: String,
    val isSalePageBundle: Boolean,
    val hasSku: Boolean,
    val skuId: Int?,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, salePageId, "salePageId")
        String::class.java.putArg(bundle, salePageCode, "salePageCode")
        String::class.java.putArg(bundle, statusDef, "statusDef")
        Boolean::class.java.putArg(bundle, isSalePageBundle, "isSalePageBundle")
        Boolean::class.java.putArg(bundle, hasSku, "hasSku")
        Int::class.java.putArg(bundle, skuId, "skuId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductReviewWebArgs {
            val salePageId = bundle.requireArg(String::class.java, "salePageId")
            val salePageCode = bundle.requireArg(String::class.java, "salePageCode")
            val statusDef = bundle.requireArg(String::class.java, "statusDef")
            val isSalePageBundle = bundle.requireArg(Boolean::class.java, "isSalePageBundle")
            val hasSku = bundle.requireArg(Boolean::class.java, "hasSku")
            // skuId is the one field read with getArgOrNull, matching its nullable type, and the
            // other five come back non-null through requireArg.
            val skuId = bundle.getArgOrNull(Int::class.java, "skuId")
            return ProductReviewWebArgs(salePageId, salePageCode, statusDef, isSalePageBundle, hasSku, skuId)
        }
    }
}
