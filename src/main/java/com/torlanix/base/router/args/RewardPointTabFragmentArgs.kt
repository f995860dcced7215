/*
 * Carries the activity id and tab value for the reward point tab fragment and converts them to and
 * from a Bundle under the keys activityId and tab.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

data class RewardPointTabFragmentArgs(
    /** 點數活動 id */
    val activityId: Int,
    val tab: Int,
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        Int::class.java.putArg(bundle, activityId, "activityId")
        Int::class.java.putArg(bundle, tab, "tab")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs {
            // Both values are read with requireArg, so neither field can come back null.
            val activityId = bundle.requireArg(Int::class.java, "activityId")
            val tab = bundle.requireArg(Int::class.java, "tab")
            return RewardPointTabFragmentArgs(activityId, tab)
        }
    }
}
