/*
 * Replaces whitelisted trades-order-list pages with the in-app order-list web screen and finishes
 * the current Activity. The request is parsed with java.net.URL so that only its path is tested
 * against the regex.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import java.net.URL

internal class MyTradesOrderUrlOverrider(
    private val context: Context
) : UrlOverrider {

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        // A malformed or empty URL throws here and becomes null. The path check below then fails
        // and false is returned.
        val url = try {
            URL(request?.url?.toString() ?: "")
        } catch (e: Throwable) {
            null
        }
        val myTradesOrderUrlReg =
            ".*/tradesorder/tradesorderlist(/.*|)".toRegex(RegexOption.IGNORE_CASE)
        return if (UrlChecker.isWhitelistedUrl(url.toString()) && url?.path?.matches(
                myTradesOrderUrlReg
            ) == true
        ) {
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            if (context is Activity) {
                context.finish()
            }
            true
        } else {
            false
        }
    }
}
