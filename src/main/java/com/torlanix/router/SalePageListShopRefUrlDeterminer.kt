/*
 * Maps a whitelisted URL matching .../ref/<configured ref id>/shopsalepagecategory/<number> to the
 * sale page list for that shop category. supports checks the whitelist and the pattern.
 * resolveRoute runs the same pattern again to extract the named id group and builds args with the
 * Shop category type.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.nineyirouter.utils.matchGroup
import com.torlanix.routeargs.argsgen.SalePageListFragmentEntryObj

object SalePageListShopRefUrlDeterminer : UrlDeterminer() {
    private val shopSalePageRefPattern = Regex(
        ".*(?:/v2/official|)/ref/${NyConfigV2.getRefPathId()}/shopsalepagecategory/(?<id>\\d+)/?",
        RegexOption.IGNORE_CASE
    )

    override fun resolveRoute(target: String, context: Context): RouteMeta? {
        val matcher = shopSalePageRefPattern.toPattern().matcher(target)
        // The id group holds only digits, but an id beyond Int range, such as 3000000000, makes
        // toIntOrNull return null, so the method returns no route.
        val categoryId: Int? = matcher.matchGroup("id")?.toIntOrNull()
        return categoryId?.let {
            NyRouteDestinations.createContentRedirectRoute(
                SalePageListFragmentEntryObj.key,
                SalePageListFragmentArgs(categoryId = it, categoryType = CategoryType.Shop)
                    .toBundle()
            )
        }
    }

    override fun supports(target: String): Boolean {
        return UrlChecker.isWhitelistedUrl(target) && ShoppingUrlDeterminers.matchesRegex(target, shopSalePageRefPattern)
    }
}
