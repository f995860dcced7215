/*
 * When UrlChecker.isICashPayUrl accepts the URL, this overrider opens the order-list web screen,
 * opens the same URL outside the app with ACTION_VIEW and finishes the hosting Activity. execute
 * forwards to a private UrlOverrider lambda. The lambda turns the request into a string, calls
 * overrideICashPayUrl and returns its result.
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
 * 如果點擊URL是 ICASH hosted page，要做這些事件
 * 開啟訂單列表畫面
 * 開啟對應的iCash 頁面或 ICASH APP
 * 關閉畫面(如果context是Activity)
 */

internal class ICashPayUrlOverrider(
    private val context: Context
) : UrlOverrider {

    /**
     * A null request or URL becomes an empty string before the check.
     */
    private val overrider = UrlOverrider { request ->
        overrideICashPayUrl(
            context,
            request?.url?.toString() ?: ""
        )
    }

    private fun overrideICashPayUrl(context: Context, url: String): Boolean {
        return if (UrlChecker.isICashPayUrl(url)) {
            // Both screens are started before finish, so the current screen closes only after they
            // have been launched.
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // FLAG_ACTIVITY_NEW_TASK allows the start when context is not an Activity.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)

            if (context is Activity) {
                context.finish()
            }

            // Returns true only for accepted URLs; every other URL returns false.
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        return with(overrider) { this@execute.execute(request) }
    }
}
