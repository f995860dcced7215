package com.torlanix.web.webStrategy

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

class WebFlowIntentRedirect : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment,
        view: WebView,
        url: String,
    ) {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            if (fallbackUrl != null) {
                view.loadUrl(fallbackUrl)
            } else {
                view.url?.let {
                    view.loadUrl(it)
                } ?: throw Exception("no WebView url")
            }
        }
    }
}
