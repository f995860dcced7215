/*
 * Handles a payment url by routing to the web-content screen for the my-trades order entry, then
 * sending the url to an external app as a view action in a new task, and finally finishing the
 * host. Control runs from handleUrl into openUrlAndFinish, and a null activity stops the flow
 * before any navigation.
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

/**
 *  Opens the order page, then hands the url over to an external app and closes the host activity.
 */
class WebFlowPxPayPlus : OverrideUrlLoading {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (activity == null) return
        // MyTradesOrderArgs is built with its defaults, so the order page opens without
        // order-specific arguments; it is started before the external app and before the host
        // finishes.
        NyRouteDestinations.buildWebViewContentRoute(
            args = WebActivityArgs(MyTradesOrderEntryObj.key, MyTradesOrderArgs().toBundle())
        ).navigate(activity)

        openUrlAndFinish(activity, url = url)
    }

    private fun openUrlAndFinish(context: Context, url: String) {
        val intent = NyRouteDestinations.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        )
        intent.navigate(context)
        (context as? Activity)?.finish()
    }

}
