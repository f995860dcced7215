package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * A reference link that this app can't route (TargetUtils.isRefUrl) belongs to another app of the
 * shop's: it is handed to the system; with no app for it, the page loads it.
 */
class WebFlowOpenTargetLinkNativelyToOtherApp : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            view.loadUrl(url)
        }
    }
}
