/*
 * Handles a PlusPay URL in two steps: handleUrl opens the orders web page, then openPaymentUrl
 * launches the URL in an outside app and finishes the calling activity. Because the orders page is
 * opened in handleUrl, calling openPaymentUrl by itself skips it.
 */
package com.torlanix.web.webStrategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.web.OverrideUrlLoading

class WebFlowPlusPay : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String,
    ) {
        // A null activity makes the call a no-op.
        activity?.let {
            NyRouteDestinations.buildWebViewContentRoute(
                WebActivityArgs(MyTradesOrderEntryObj.key, MyTradesOrderArgs().toBundle())
            ).navigate(it)
            openPaymentUrl(it, url)
        }
    }

    fun openPaymentUrl(
        context: Context,
        url: String,
    ) {
        // FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context and gives the
        // outside app its own task.
        NyRouteDestinations.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        ).navigate(context)
        // Only an Activity can be finished; for other contexts this step is skipped.
        if (context is Activity) {
            context.finish()
        }
    }
}
