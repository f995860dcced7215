/*
 * Accepts whitelisted URLs whose path contains a hotsaleranking segment and routes all of them to
 * the hot sale ranking.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute

object HotSaleUrlDeterminer : UrlDeterminer() {

    /**
     * The whole path must start with /hotsaleranking/ followed by a word segment, as in
     * /hotsaleranking/week or /hotsaleranking/week/2.
     */
    private val rankingDetailRegex =
        Regex("/hotsaleranking/\\w+(/.*|)", RegexOption.IGNORE_CASE)

    /**
     * Allows any prefix and an optional tail, so a path such as /shop/hotsaleranking also matches.
     */
    private val rankingRegex =
        Regex(".*/hotsaleranking(/.*|)", RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) &&
            (target.matchesUrlPath(rankingDetailRegex) || target.matchesUrlPath(rankingRegex))
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.buildHotSaleRankingRoute()
    }
}
