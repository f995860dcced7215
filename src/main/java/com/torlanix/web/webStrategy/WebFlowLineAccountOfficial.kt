package com.torlanix.web.webStrategy

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.web.OverrideUrlLoading

/** The shop's LINE official account page (access.line.me): opened outside the app, in LINE or the browser. */
class WebFlowLineAccountOfficial : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        NyRouteDestinations.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        ).navigate(activity)
    }
}
