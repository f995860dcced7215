/*
 * Opens URLs accepted by UrlChecker.isLineUrl outside the app with an ACTION_VIEW route. Nothing
 * else is started and the current screen stays open. execute forwards to a private UrlOverrider
 * lambda, which turns the request into a string and calls overrideLineUrl.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

internal class LineUrlOverrider(
    private val context: Context
) : UrlOverrider {

    /**
     * A null request or URL is checked as an empty string.
     */
    private val overrider = UrlOverrider { request ->
        overrideLineUrl(
            context,
            request?.url?.toString() ?: ""
        )
    }

    private fun overrideLineUrl(context: Context, url: String): Boolean {
        return if (UrlChecker.isLineUrl(url)) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an Activity.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        return with(overrider) { this@execute.execute(request) }
    }
}
