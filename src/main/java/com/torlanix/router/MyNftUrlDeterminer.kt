/*
 * Recognizes whitelisted URLs on the trades-order RedirectToEVoucher path and sends them to the
 * virtual product entry on its NFT list page. The route is fixed, and nothing from the URL is
 * carried into it.
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductPage
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.routeargs.argsgen.VirtualProductEntryObj
import kotlin.text.RegexOption

object MyNftUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern must match the whole string and ignores case. For example,
     * '/v2/tradesorder/redirecttoevoucher/9' matches. A bare '?x=1' right after the path does not
     * match, because anything after RedirectToEVoucher must start with a slash.
     */
    val redirectPattern = """(.*/|)V2/tradesOrder/RedirectToEVoucher(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && redirectPattern.matches(target)
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        return webRoute(VirtualProductEntryObj.key, VirtualProductArgs(VirtualProductPage.NFTList).toBundle(),
        )
    }
}
