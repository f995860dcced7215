/*
 * Accepts whitelisted URLs whose path is a daily or weekly hot sale referral link and routes them
 * to the hot sale ranking.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute

object HotSaleRefUrlDeterminer : UrlDeterminer() {

    /**
     * Both patterns embed NyConfigV2.getRefPathId(), read once when the object is initialized; the
     * trailing slash is optional and case is ignored.
     */
    private val hotSaleDailyRefRegex = Regex(
        "/ref/" + NyConfigV2.getRefPathId() + "/hotsaledaily/?",
        RegexOption.IGNORE_CASE,
    )
    /**
     * The weekly path may carry a /v2/official prefix or no prefix at all.
     */
    private val hotSaleWeeklyRefRegex = Regex(
        "(?:/v2/official|)/ref/" + NyConfigV2.getRefPathId() + "/hotsaleweekly/?",
        RegexOption.IGNORE_CASE,
    )

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) &&
            (target.matchesUrlPath(hotSaleDailyRefRegex) || target.matchesUrlPath(hotSaleWeeklyRefRegex))
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.buildHotSaleRankingRoute()
    }
}
