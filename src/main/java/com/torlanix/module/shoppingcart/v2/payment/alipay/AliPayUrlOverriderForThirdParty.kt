/*
 * Catches web view requests for the alipayhk scheme and opens them in an external app through the
 * router, leaving every other URL to normal handling.
 */
package com.torlanix.module.shoppingcart.v2.payment.alipay

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

@StabilityInferred(parameters = 0)
internal class AliPayUrlOverriderForThirdParty(private val context: Context) : UrlOverrider {

    private val overrider = UrlOverrider { request ->
        val url = request?.url?.toString() ?: ""
        // The match ignores case and can fall anywhere in the URL, while a null request becomes an
        // empty string and does not match.
        if (url.contains("alipayhk://", ignoreCase = true)) {
            NyRouteDestinations
                .externalDestinationRoute(
                    dataUrl = url,
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                )
                .navigate(context)
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        // execute is an extension on the scope, so the wrapped lambda is invoked with the same
        // receiver.
        return with(overrider) { this@execute.execute(request) }
    }
}
