/*
 * Sends the url to an external app as a view action in a new task, built through the shared route
 * helper; unlike the order-page flow, the host activity is not finished, and a null activity means
 * nothing is sent.
 */
package com.torlanix.web.webStrategy

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.web.OverrideUrlLoading

/**
 *  Hands the url over to an external app.
 */
class WebFlowWechatPay : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String
    ) {
        if (activity == null) return
        openUrl(activity, url = url)
    }

    private fun openUrl(context: Context, url: String) {
        val intent = NyRouteDestinations.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        )
        intent.navigate(context)
    }
}
