/*
 * Sends web URLs that hit a partial-pickup relay path to the PX web screen. Both overrides cast
 * the target to String unchecked, so getRouteMeta relies on isMatch having accepted it first.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.RouteMetaBuilder
import util.isWebUrl

object PxPartialPickupUrlDeterminer : UrlDeterminer() {

    override fun isMatch(target: Any): Boolean {
        target as String
        return target.isWebUrl && target.matchUrlPattern(urlPattern)
    }

    override fun getRouteMeta(context: Context, target: Any): RouteMeta? {
        target as String
        val metaArgs = PxWebFragmentArgs(target).toBundle()
        return RouteMetaBuilder.build(
            metaArgs,
            "com.torlanix.base.router.args.PxWebWithControlFragment"
        )
    }

    /**
     * The leading and trailing .* let the relay segment appear anywhere in the URL, in any letter
     * case. Only receiverelay or redirectrelay qualify.
     */
    private val urlPattern = ".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex(
        RegexOption.IGNORE_CASE
    )
}
