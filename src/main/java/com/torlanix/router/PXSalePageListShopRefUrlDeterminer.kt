/*
 * Maps shop ref links ending in /shopsalepagecategory/<digits> to the PX sale page list fragment
 * for that category id. The API version path is joined into the pattern at object initialization.
 * matches gates on a valid URL, the pattern and the feature flag.
 */
package com.torlanix.router

import appconfig.AppConfig
import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import urlutil.UrlValidator
import matching.MatcherUtils
import routing.RouteMetaFactory

object PXSalePageListShopRefUrlDeterminer : UrlDeterminer() {
    /**
     * The /v2/official prefix and the trailing slash are both optional, so
     * /ref/<version>/shopsalepagecategory/8 and the same path ending in 8/ fit.
     */
    private val pattern = Regex(
        pattern = ".*(?:/v2/official|)/ref/" + AppConfig.getApiVersionPath() + "/shopsalepagecategory/(?<id>\\d+)/?",
        option = RegexOption.IGNORE_CASE
    )

    override fun buildRouteMeta(context: Context, target: String): RouteMeta? {
        val url = target
        val matcher = pattern.toPattern().matcher(url)
        // Yields null, and so a null RouteMeta, when the id group is absent or overflows Int.
        val shopCategoryId = MatcherUtils.group(matcher, "id")?.toIntOrNull()

        return shopCategoryId?.let {
            RouteMetaFactory.create(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(shopCategoryId = it).toBundle(),
                4
            )
        }
    }

    override fun matches(target: String): Boolean {
        val url = target
        return UrlValidator.isValidUrl(url)
                && UrlMatchers.matchesPattern(url, pattern)
                && AppConfig.isPxSalePageEnabled()
    }
}
