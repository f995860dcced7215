/*
 * Sends web URLs on the VIP member custom-link relay path to the PX web screen, but only for this
 * app's shop and platform. isMatch filters on the URL's shape alone. getRouteMeta then reads the
 * shopId query parameter and returns null when it is absent or points elsewhere.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import config.AppConfig
import config.PlatformType
import routing.RouteMetaBuilder
import util.isWebUrl

object PxWebMemberCustomLinkUrlDeterminer : UrlDeterminer() {

    override fun isMatch(target: Any): Boolean {
        target as String
        return target.isWebUrl && target.matchUrlPattern(urlPattern)
    }

    override fun getRouteMeta(context: Context, target: Any): RouteMeta? {
        target as String

        // Only routes links whose shopId is the current shop running on the PX platform
        val result = Uri.parse(target).getQueryParameter("shopId")?.let {
            // toInt throws NumberFormatException for a non-numeric value such as shopId=abc, so
            // that case fails rather than yielding null. With shopId=12, the link routes only when
            // getShopId() is 12 and the platform is PX.
            val isCurrentPx = AppConfig.getShopId() == it.toInt() &&
                AppConfig.currentPlatformType == PlatformType.PX
            if (isCurrentPx) {
                val metaArgs = PxWebFragmentArgs(target).toBundle()
                RouteMetaBuilder.build(
                    metaArgs,
                    "com.torlanix.base.router.args.PxWebWithControlFragment"
                )
            } else {
                // A null result lets the caller fall back to other routing for links that belong
                // to another shop or platform.
                null
            }
        }

        return result
    }

    private val urlPattern =
        ".*/v2/vipmember/customlinkrelay.*"
            .toRegex(RegexOption.IGNORE_CASE)
}
