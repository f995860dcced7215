package com.torlanix.web.nywebview.livebuy

import android.content.Context
import android.net.Uri
import com.torlanix.base.config.OfficialShopUrlPrefs
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.NyBaseRoutes
import java.net.URI

object LiveBuyUrlDeterminer : UrlDeterminer() {

    /**
     * matches requires the whole string to fit, hence the leading and trailing .* around the path
     * segment.
     */
    private val LIVE_BUY_REGEX = Regex(
        ".*/catalog/stream/livebuy.*",
        RegexOption.IGNORE_CASE
    )

    override fun getRouteMeta(target: String, context: Context): RouteMeta {
        // Any exception while parsing or rebuilding the URI falls back to the unmodified target.
        val args: LiveBuyWebActivityArgs = runCatching {
            val officialShopUrlPrefs = OfficialShopUrlPrefs(context)
            if (officialShopUrlPrefs.isOfficialUrlIsAvailable2 &&
                officialShopUrlPrefs.officialUrl2.isNotEmpty()) {
                // Replace the host with the configured official shop domain
                val uri = Uri.parse(target)
                // Keeps scheme, path, query and fragment but swaps in officialUrl2 as the
                // authority, so any port or user info in target is dropped.
                val fullUri = URI(
                    uri.scheme,
                    OfficialShopUrlPrefs(context).officialUrl2,
                    uri.path,
                    uri.query,
                    uri.fragment
                )
                LiveBuyWebActivityArgs(fullUri.toString())
            } else {
                LiveBuyWebActivityArgs(target)
            }
        }.getOrElse {
            LiveBuyWebActivityArgs(target)
        }

        return NyBaseRoutes.buildLiveBuyWebRoute(
            NyRouteDestinations.instance,
            args
        )
    }

    override fun canHandle(target: String): Boolean {
        return LIVE_BUY_REGEX.matches(target)
    }
}
