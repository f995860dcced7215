/*
 * Routes a whitelisted URL matching .../ref/<configured ref id>/questionlist, with an optional
 * /v2/official segment and trailing slash, to a web content screen keyed by the shopping guide
 * entry. The pattern is used only in supports. resolveRoute ignores the URL text and builds the
 * same route every time.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.routeargs.argsgen.ShoppingGuideFragmentEntryObj

object QuestionRefDeterminer : UrlDeterminer() {
    /**
     * The ref id is read from config once, when the object is first initialised, and is fixed into
     * the pattern from then on.
     */
    private val questionRefPattern = Regex(
        ".*(?:/v2/official|)/ref/${NyConfigV2.getRefPathId()}/questionlist/?",
        RegexOption.IGNORE_CASE
    )

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return NyRouteDestinations
            .buildWebViewContentRoute(
                WebActivityArgs(
                    ShoppingGuideFragmentEntryObj.key
                )
            )
    }

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && ShoppingUrlDeterminers.matchesRegex(target, questionRefPattern)
    }
}
