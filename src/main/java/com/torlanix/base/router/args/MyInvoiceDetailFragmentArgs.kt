/*
 * Moves the invoice page's optional URL into a bundle under "url" and back. A route that gives no
 * URL still builds these arguments, with url left null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

/**
 * Arguments of one invoice's detail page: the page URL (null when the route gives none).
 */
data class MyInvoiceDetailFragmentArgs(
    val url: String? = null,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        // A null url goes to putArg as it is; fromBundle reads it with getArgOrNull, matching the
        // nullable field.
        String::class.java.putArg(bundle, url, "url")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyInvoiceDetailFragmentArgs {
            bundle.classLoader = MyInvoiceDetailFragmentArgs::class.java.classLoader
            return MyInvoiceDetailFragmentArgs(bundle.getArgOrNull(String::class.java, "url"))
        }
    }
}
