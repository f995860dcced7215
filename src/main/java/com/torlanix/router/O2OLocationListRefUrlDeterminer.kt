/*
 * Recognizes whitelisted ref URLs for the current shop's location list. It opens the O2O location
 * list for the configured shop through a content redirect route.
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

object O2OLocationListRefUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern is built once, when the object is first used, so it fixes the shop id that
     * NyConfigV2 returns at that moment. With shop id 5, '/ref/5/locationlist/' matches.
     * '/ref/6/locationlist' and '/ref/5/locationlist?a=1' do not, because the whole string must
     * match.
     */
    val redirectPattern = """.*(?:/v2/official|)/ref/${NyConfigV2.getShopId()}/locationlist/?""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && redirectPattern.matches(target)
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations.createContentRedirectRoute(
            O2OLocationListFragmentEntryObj.key,
            O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
        )
    }
}
