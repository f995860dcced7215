package com.torlanix.web.webStrategy

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * A link with a "nativeControl" parameter asks the app, not the page, to act: "close" closes the web
 * screen and "back" goes back a page; any other value loads the link.
 */
class WebFlowNativeControl : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        when (Uri.parse(url).getQueryParameter("nativeControl")?.lowercase()) {
            "close" -> activity.finish()
            "back" -> if (view.canGoBack()) view.goBack() else activity.finish()
            else -> view.loadUrl(url)
        }
    }
}
