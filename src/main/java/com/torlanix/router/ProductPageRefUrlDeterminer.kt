/*
 * Maps a whitelisted URL matching .../ref/<configured ref id>/salepage/<number> to a product page
 * by id. It also passes along whether the URL carries a cart flag. supports checks the whitelist
 * and the pattern. resolveRoute then pulls out the named id group and returns null if the id is
 * missing or does not fit in an Int.
 */
package com.torlanix.router

import com.torlanix.base.router.args.routeToProductByIdWithCart
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.nineyirouter.utils.matchGroup

object ProductPageRefUrlDeterminer : UrlDeterminer() {
    private val salePageRefPattern = Regex(
        ".*(?:/v2/official|)/ref/${NyConfigV2.getRefPathId()}/salepage/(?<id>\\d+)/?",
        RegexOption.IGNORE_CASE
    )

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val matcher = salePageRefPattern.toPattern().matcher(target)
        // An id too large for an Int, such as a twelve-digit number, gives null and therefore no
        // route.
        val salePageId: Int? = matcher.matchGroup("id")?.toIntOrNull()
        val isCart: Boolean = UrlDeterminerTool.hasCartFlag(target)
        return salePageId?.let {
            NyRouteDestinations.routeToProductByIdWithCart(it, isCart)
        }
    }

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && ShoppingUrlDeterminers.matchesRegex(target, salePageRefPattern)
    }
}
