package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.routeargs.RouteDeclareArgs
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.nineyirouter.routeargs.requireArg

/**
 * Route arguments; when no URL is passed, the default is read from TorlaNixWSConfig each time an
 * instance is created.
 */
data class AccumulativeConsumptionWebFragmentArgs(
    val targetUrl: String = TorlaNixWSConfig.getPurchaseTotalUrl(),
) : RouteDeclareArgs {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        String::class.java.putArg(bundle, targetUrl, "targetUrl")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccumulativeConsumptionWebFragmentArgs {
            // Must match the key written in toBundle; a bundle without it fails here rather than
            // falling back to the default URL.
            val targetUrl = bundle.requireArg(String::class.java, "targetUrl")
            return AccumulativeConsumptionWebFragmentArgs(targetUrl)
        }
    }
}
