/*
 * Carries the arguments for opening a product page through the router and converts them to and
 * from an Android Bundle. toBundle writes each of the five fields under a key named after that
 * field. fromBundle reads the same keys back with the same types, so a key or type changed on one
 * side must change on the other.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class ProductPageActivityArgs(
    val salePageId: Int,
    val salePageCode: String?,
    val salePageKindDef: String?,
    val searchText: String? = null,
    val isShoppingCart: Boolean = false,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Int::class.java.putArg(bundle, salePageId, "salePageId")
        String::class.java.putArg(bundle, salePageCode, "salePageCode")
        String::class.java.putArg(bundle, salePageKindDef, "salePageKindDef")
        String::class.java.putArg(bundle, searchText, "searchText")
        Boolean::class.java.putArg(bundle, isShoppingCart, "isShoppingCart")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs {
            // requireArg yields a non-null value for the id and the cart flag, while the three
            // text fields come back through getArgOrNull and may stay null.
            val salePageId = bundle.requireArg(Int::class.java, "salePageId")
            val salePageCode = bundle.getArgOrNull(String::class.java, "salePageCode")
            val salePageKindDef = bundle.getArgOrNull(String::class.java, "salePageKindDef")
            val searchText = bundle.getArgOrNull(String::class.java, "searchText")
            val isShoppingCart = bundle.requireArg(Boolean::class.java, "isShoppingCart")
            return ProductPageActivityArgs(salePageId, salePageCode, salePageKindDef, searchText, isShoppingCart)
        }
    }
}
