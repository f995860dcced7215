package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * An "analytics:" link: the page reports an event this way; WebFlowHelper tracks links before it
 * picks a handler, so this handler only keeps the WebView from trying to load it.
 */
class WebFlowCheckUri : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
    }
}
