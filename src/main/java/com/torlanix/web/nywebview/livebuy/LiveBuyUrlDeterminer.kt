/*
 * Routes live-buy URLs to the live-buy web screen. supports checks the target against
 * LIVE_BUY_REGEX, and resolveRoute wraps either a rewritten URL or the original target in
 * LiveBuyWebActivityArgs before building the route. The rewrite happens only when the official
 * shop URL is flagged available and is non-empty.
 */
package com.torlanix.web.nywebview.livebuy

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.OfficialShopUrlPrefs
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.buildLiveBuyWebRoute
import java.net.URI

object LiveBuyUrlDeterminer : UrlDeterminer() {

    /**
     * The match is case-insensitive and must cover the whole target, so the wildcards let
     * "/catalog/stream/livebuy" sit anywhere. For example, a path ending
     * "/Catalog/Stream/LiveBuy/123" matches.
     */
    private val LIVE_BUY_REGEX = Regex(
        ".*/catalog/stream/livebuy.*",
        RegexOption.IGNORE_CASE
    )

    override fun resolveRoute(target: String, context: Context): RouteMeta {
        val args: LiveBuyWebActivityArgs = runCatching {
            val officialShopUrlPrefs = OfficialShopUrlPrefs(context)
            if (officialShopUrlPrefs.isOfficialUrlIsAvailable &&
                officialShopUrlPrefs.officialUrl.isNotEmpty()) {
                // Replace the host with the configured official shop domain
                val uri = Uri.parse(target)
                // Keeps scheme, path, query and fragment but swaps in officialUrl as the
                // authority, so any port or user info in target is dropped.
                val fullUri = URI(
                    uri.scheme,
                    OfficialShopUrlPrefs(context).officialUrl,
                    uri.path,
                    uri.query,
                    uri.fragment
                )
                LiveBuyWebActivityArgs(fullUri.toString())
            } else {
                LiveBuyWebActivityArgs(target)
            }
        }.getOrElse {
            // If reading the prefs or building the URI throws anything, such as a
            // URISyntaxException, the route uses the unmodified target instead.
            LiveBuyWebActivityArgs(target)
        }

        return NyRouteDestinations.buildLiveBuyWebRoute(args)
    }

    override fun supports(target: String): Boolean {
        return LIVE_BUY_REGEX.matches(target)
    }
}
