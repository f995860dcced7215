package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.data.TorlaNixWSConfig

/**
 * The member's stamp points (route StampPointPageWebFragment: the member loyalty info), through
 * the shop's stamp point relay; directToInfo, when the route gives it, goes along as a query
 * parameter.
 */
class StampPointPageWebFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getStampPointRelayUrl() +
        StampPointPageWebFragmentArg.fromBundle(args).directToInfo?.let { "&directToInfo=$it" }.orEmpty()
}
