/*
 * Intercepts web view requests whose URL UrlChecker reports as an Open Wallet URL and hands them
 * off outside the web view. The public execute delegates to a lambda-backed UrlOverrider, which
 * calls openWalletUrl with the context given to the constructor. On a match, three steps run in
 * order: the my-trades order page opens in a web content screen, the URL is launched externally,
 * and the hosting Activity is finished if there is one.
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
 * Open Wallet URL Handler URLOverrider（openWalletUrl相關的URLHandling集合UrlOverrider）
 *
 * */
internal class OpenWalletUrlOverrider(
    private val context: Context
) : UrlOverrider {
    /**
     * Built once per instance; the lambda uses only the request, not the controller scope.
     */
    private val urlOverrider = UrlOverrider { request ->
        openWalletUrl(context, request)
    }

    private fun openWalletUrl(
        context: Context,
        request: WebResourceRequest?
    ): Boolean {
        // A null request or URL becomes an empty string, so the checker always receives a non-null
        // value.
        val url = request?.url?.toString() ?: ""
        return if (UrlChecker.isOpenWalletUrl(url)) {
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // FLAG_ACTIVITY_NEW_TASK lets this ACTION_VIEW launch start even when context is not
            // an Activity.
            NyRouteDestinations.externalDestinationRoute(
                dataUrl = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context)
            // Only an Activity can be finished; with any other Context the current screen stays
            // open.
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
        // with(urlOverrider) supplies the dispatch receiver, so the inner overrider's execute runs
        // with this same scope and request.
        return with(urlOverrider) { this@execute.execute(request) }
    }
}
