package com.torlanix.web.webStrategy

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading
import com.torlanix.web.WebViewWithControlsFragment

/**
 * While a LINE share is in progress, the page's next link carries the share text (its "msg"
 * parameter, or the link itself); it goes to the share handler instead of being loaded.
 */
class WebFlowGetLineMsg : OverrideUrlLoading {

    private var lineShareHandler: WebViewWithControlsFragment.LineShareHandler? = null

    fun setLineShareHandler(lineShareHandler: WebViewWithControlsFragment.LineShareHandler?) {
        this.lineShareHandler = lineShareHandler
    }

    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        val message = Uri.parse(url).getQueryParameter("msg") ?: url
        lineShareHandler?.share(message)
    }
}
