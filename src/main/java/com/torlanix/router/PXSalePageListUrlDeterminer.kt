/*
 * Routes sale page category links to the PX sale page list fragment, carrying the category id plus
 * any sort and filter state the URL holds. matches gates on URL validity, the pattern and the
 * feature flag. buildRouteMeta reads the id from the raw URL but parses sort and filter from a
 * decoded, normalized copy. Without an id it returns null, even though sort and filter were
 * parsed.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import urlutil.UrlHelper
import urlutil.UrlValidator
import matching.MatcherUtils
import pxsale.PxUrlUtils
import routing.RouteMetaFactory
import appconfig.AppConfig

object PXSalePageListUrlDeterminer : UrlDeterminer() {
    /**
     * The id must be followed by end of text, a slash or a question mark, so
     * .../salepagecategory/12?order=new yields 12 while .../salepagecategory/12abc does not fit.
     */
    private val pattern = Regex(
        pattern = ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)",
        option = RegexOption.IGNORE_CASE
    )

    override fun buildRouteMeta(context: Context, target: String): RouteMeta? {
        val url = target
        val normalizedUrl = PxUrlUtils.normalizeUrl(UrlHelper.decode(url))

        val matcher = pattern.toPattern().matcher(/* input = */ url)
        val shopCategoryId = MatcherUtils.group(matcher, "id")?.toIntOrNull()

        // Sort info may be null, which leaves pxSaleOrderType null.
        val sortInfo = PxUrlUtils.parseSortInfo(normalizedUrl)
        val filterInfo = PxUrlUtils.parseFilterInfo(normalizedUrl)

        return shopCategoryId?.let { categoryId ->
            RouteMetaFactory.create(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(
                    shopCategoryId = categoryId,
                    pxSaleOrderType = sortInfo?.orderType,
                    pxSaleFilterInfo = filterInfo
                ).toBundle(),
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
