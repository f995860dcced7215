/*
 * Handles an Atome payment URL by opening the orders web page, passing the URL to the injected SDK
 * callback, and then closing the current activity.
 */
package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.web.OverrideUrlLoading

class WebFlowAtomePayment(private val sdkAction: (url: String) -> Unit) : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String,
    ) {
        // With no activity nothing runs, so sdkAction is not called either; the orders page is
        // started before finish so it is what remains once this screen closes.
        activity?.let { activity ->
            NyRouteDestinations.buildWebViewContentRoute(
                WebActivityArgs(MyTradesOrderEntryObj.key, MyTradesOrderArgs().toBundle())
            ).navigate(activity)
            sdkAction(url)
            activity.finish()
        }
    }
}
