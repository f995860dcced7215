/*
 * Turns links whose path contains a newestsalepage segment into a route to the PX sale page list
 * fragment. matches gates on a valid URL, the pattern and the PX sale page feature flag.
 * buildRouteMeta then decodes and normalizes the URL only to read its filter info, and takes the
 * order type from the current sort setting.
 */
package com.torlanix.router

import appconfig.AppConfig
import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import urlutil.UrlHelper
import urlutil.UrlValidator
import pxsale.PxUrlUtils
import routing.RouteMetaFactory
import sorting.SortConfig

object NewestPXSalePageListUrlDeterminer : UrlDeterminer() {
    /**
     * The trailing group allows nothing or a slash with any rest, so both /newestsalepage and
     * /NewestSalePage/list fit.
     */
    private val pattern = Regex(
        pattern = ".*/newestsalepage(/.*|)",
        option = RegexOption.IGNORE_CASE
    )

    override fun buildRouteMeta(context: Context, target: String): RouteMeta {
        val url = target
        val normalizedUrl = PxUrlUtils.normalizeUrl(UrlHelper.decode(url))
        val sortInfo = SortConfig.current
        val filterInfo = PxUrlUtils.parseFilterInfo(normalizedUrl)

        // Category id is fixed at 0 because this pattern captures no id.
        return RouteMetaFactory.create(
            "com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(
                shopCategoryId = 0,
                pxSaleOrderType = sortInfo.orderType,
                pxSaleFilterInfo = filterInfo
            ).toBundle(),
            4
        )
    }

    override fun matches(target: String): Boolean {
        val url = target
        return UrlValidator.isValidUrl(url)
                && UrlMatchers.matchesPattern(url, pattern)
                && AppConfig.isPxSalePageEnabled()
    }
}
