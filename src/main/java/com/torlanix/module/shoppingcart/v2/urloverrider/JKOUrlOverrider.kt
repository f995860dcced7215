/*
 * For URLs that UrlChecker.isJkoPayUrl accepts, this overrider opens the order-list web screen,
 * then opens the URL itself with an ACTION_VIEW route, then finishes the Context if it is an
 * Activity. execute delegates to the private overrider lambda. The lambda passes the request URL
 * as a string (empty when absent) to overrideJKOUrl and returns what it returns.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

/**
 * 如果點擊URL是JKO hosted page，要做這些事件
 * 開啟訂單列表畫面
 * 開啟對應的JKO 頁面或JKO APP
 * 關閉畫面(如果context是Activity)
 */

internal class JKOUrlOverrider(
    private val context: Context
) : UrlOverrider {

    private val overrider = UrlOverrider { request ->
        overrideJKOUrl(
            context,
            request?.url?.toString() ?: ""
        )
    }

    private fun overrideJKOUrl(context: Context, url: String): Boolean {
        return if (UrlChecker.isJkoPayUrl(url)) {
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // The external route carries the original URL unchanged. FLAG_ACTIVITY_NEW_TASK lets
            // the start also work from a Context that is not an Activity.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)

            if (context is Activity) {
                context.finish()
            }

            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        // with(overrider) calls the lambda's execute extension, using this same
        // NyWebControllerScope as the receiver.
        return with(overrider) { this@execute.execute(request) }
    }
}
