/*
 * When the URL passes UrlChecker.isApayLaterEntryUrl, this overrider opens the order-list web
 * screen, reports the URL through AtomeSDK.reportCardClickEvent and finishes the hosting Activity.
 * The public execute forwards to a private UrlOverrider lambda. That lambda turns the request into
 * a URL string and calls overrideAtomePayUrl, and the Boolean result comes back unchanged.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import com.atome.sdk.AtomeSDK
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

/**
 * 如果點擊URL是atome的網址，要做這些事件
 * 開啟訂單列表畫面
 * 回報圖卡點擊事件
 * 關閉畫面(如果context是Activity)
 */

internal class AtomePayUrlOverrider(
    private val context: Context
) : UrlOverrider {

    /**
     * A null request or null URL becomes an empty string, so overrideAtomePayUrl always gets a
     * non-null value to check.
     */
    private val overrider = UrlOverrider { request ->
        overrideAtomePayUrl(
            context,
            request?.url?.toString() ?: ""
        )
    }

    private fun overrideAtomePayUrl(context: Context, url: String): Boolean {
        return if (UrlChecker.isApayLaterEntryUrl(url)) {
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            AtomeSDK.reportCardClickEvent(url)

            // Only an Activity can be finished. With any other Context type, the order list still
            // opens but the current screen stays.
            if (context is Activity) {
                context.finish()
            }

            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        return with(overrider) { this@execute.execute(request) }
    }
}
