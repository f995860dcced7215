/*
 * Moves the worker flag and an IsFrom value between LocationRefereeListFragmentArgs and a Bundle,
 * with toBundle and fromBundle sharing the same two key strings.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class LocationRefereeListFragmentArgs(
    val isShowWorker: Boolean,
    val isFrom: IsFrom,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Boolean::class.java.putArg(bundle, isShowWorker, "isShowWorker")
        IsFrom::class.java.putArg(bundle, isFrom, "isFrom")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationRefereeListFragmentArgs {
            // Both values are read with requireArg and have no constructor defaults, so both are
            // treated as required in any bundle passed here.
            val isShowWorker = bundle.requireArg(Boolean::class.java, "isShowWorker")
            val isFrom = bundle.requireArg(IsFrom::class.java, "isFrom")
            return LocationRefereeListFragmentArgs(isShowWorker, isFrom)
        }
    }
}
