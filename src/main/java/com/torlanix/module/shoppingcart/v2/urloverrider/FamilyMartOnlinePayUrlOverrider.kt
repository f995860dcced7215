/*
 * Every request updates the back icon first. For URLs that UrlChecker.isFamilyMartUrl accepts, the
 * overrider then opens the order-list web screen, opens the same URL outside the app with
 * ACTION_VIEW and finishes the Activity. It implements execute directly, with no inner
 * UrlOverrider.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

internal class FamilyMartOnlinePayUrlOverrider(
    private val context: Context,
    private val setBackIconVisibility: (Boolean)-> Unit,
) : UrlOverrider {

    companion object

    private fun updateBackIconVisibility(url: Uri?) {
        // The icon is hidden only when the host is exactly ecpay.family.com.tw. A null request
        // gives a null host, so the icon is shown.
        setBackIconVisibility(url?.host != "ecpay.family.com.tw")
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        // This runs before the URL check, so requests that are not taken over still change the
        // icon.
        updateBackIconVisibility(request?.url)
        val url = request?.url?.toString() ?: ""
        return if (UrlChecker.isFamilyMartUrl(url)) {
            NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(
                    MyTradesOrderEntryObj.key,
                    MyTradesOrderArgs().toBundle()
                )
            ).navigate(context)
            // FLAG_ACTIVITY_NEW_TASK lets this start work from a Context that is not an Activity.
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
}
