/*
 * Recognizes whitelisted store list URLs and opens the O2O location list for the configured shop
 * through a content redirect route. The number in the URL is only checked by the pattern and never
 * read.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import kotlin.text.RegexOption

object O2OLocationListUrlDeterminer : UrlDeterminer() {

    /**
     * '/storelist/12' and '/StoreList/12/map' match. '/storelist/' with no digits does not match,
     * and neither does '/storelist/12abc', because after the digits only nothing or a slash may
     * follow.
     */
    val storeListPattern = """.*/storelist/\d+(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && storeListPattern.matches(target)
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.createContentRedirectRoute(
            O2OLocationListFragmentEntryObj.key,
            O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
        )
    }
}
