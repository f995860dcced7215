/*
 * Intercepts web view requests that UrlChecker reports as Plus Pay URLs and moves them out of the
 * web view. execute forwards through a lambda-backed UrlOverrider to openPlusPayUrl. On a match it
 * opens the my-trades order page, launches the URL with ACTION_VIEW in a new task, and finishes
 * the Activity if context is one. Any other URL returns false without side effects.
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
 * Plus Pay相關的Override 動作（openPlusPayUrl相關的URL的Handling集合）
 *
 * */
internal class PlusPayUrlOverrider(
    private val context: Context
) : UrlOverrider {
    private val urlOverrider = UrlOverrider { request ->
        openPlusPayUrl(context, request)
    }

    private fun openPlusPayUrl(
        context: Context,
        request: WebResourceRequest?
    ): Boolean {
        // Null request or URL falls back to an empty string before the check.
        val url = request?.url?.toString() ?: ""
        return if (UrlChecker.isPlusPayUrl(url)) {
            // The order page is routed before the external launch, and both run before finish.
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // The NEW_TASK flag allows the launch from a Context that is not an Activity.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)
            // Finishing applies only to an Activity context; other contexts are left as they are.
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
        // Re-dispatches to the inner overrider using the current scope as its receiver.
        return with(urlOverrider) { this@execute.execute(request) }
    }
}
