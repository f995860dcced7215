/*
 * Intercepts web view requests that UrlChecker reports as PX Pay Plus URLs. execute delegates to a
 * lambda-backed UrlOverrider that calls openPxPayPlusUrl. On a match, it routes to the my-trades
 * order page, opens the same URL with ACTION_VIEW in a new task, and finishes the hosting Activity
 * when context is one. Non-matching URLs return false.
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

class PxPayPlusUrlOverrider(
    private val context: Context
) : UrlOverrider {
    private val urlOverrider = UrlOverrider { request ->
        openPxPayPlusUrl(context, request)
    }

    private fun openPxPayPlusUrl(
        context: Context,
        request: WebResourceRequest?
    ): Boolean {
        // A missing request or URL is checked as an empty string rather than null.
        val url = request?.url?.toString() ?: ""
        return if (UrlChecker.isPxPayPlusUrl(url)) {
            // Order page first, then the external launch, then the optional finish.
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // NEW_TASK lets the launch start from a non-Activity context.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)
            // Finishing happens only for an Activity context.
            if (context is Activity) {
                context.finish()
            }
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(
        request: WebResourceRequest?
    ): Boolean {
        // Calls the wrapped overrider with this scope as receiver.
        return with(urlOverrider) { this@execute.execute(request) }
    }
}
