/*
 * Hands a URL to an outside app through the external destination route, then closes the web
 * activity unless it is the last one.
 */
package com.torlanix.web.webStrategy

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.helper.ActivityHeapHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.web.OverrideUrlLoading

class WebFlowExternal : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment,
        view: WebView,
        url: String,
    ) {
        NyRouteDestinations.externalDestinationRoute(
            dataUrl = url,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        ).navigate(activity)
        // Finishing the only counted activity would leave no app screen behind, so in that case
        // the page stays open.
        if (!isOnlyActivity()) {
            activity.finish()
        }
    }

    /**
     * True when ActivityHeapHelper counts exactly one activity.
     */
    fun isOnlyActivity(): Boolean {
        return ActivityHeapHelper.getActivityCount() == 1
    }
}
