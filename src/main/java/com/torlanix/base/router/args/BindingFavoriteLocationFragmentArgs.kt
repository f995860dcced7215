/*
 * Converts route arguments between BindingFavoriteLocationFragmentArgs and a Bundle, using the
 * same "extraUrl" key in both directions.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg

data class BindingFavoriteLocationFragmentArgs(
    val extraUrl: String? = null,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, extraUrl, "extraUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindingFavoriteLocationFragmentArgs {
            // Read with getArgOrNull, so a bundle without this key yields null, the same as the
            // constructor default.
            val extraUrl = bundle.getArgOrNull(String::class.java, "extraUrl")
            return BindingFavoriteLocationFragmentArgs(extraUrl)
        }
    }
}
