/*
 * Launches an intent-scheme URL; if launching fails, it loads a browser fallback URL or reloads
 * the current page instead.
 */
package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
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
        // Stripping component and selector and adding the browsable category leaves resolution to
        // action, data and categories.
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        // Any exception from startActivity, such as no matching handler, sends control to the
        // fallback path.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            val fallbackScheme = fallbackUrl?.let { Uri.parse(it).scheme?.lowercase() }
            if (fallbackUrl != null && (fallbackScheme == "http" || fallbackScheme == "https")) {
                view.loadUrl(fallbackUrl)
            } else {
                // With no current WebView URL, a new exception is thrown to the caller and the
                // original failure is dropped.
                view.url?.let {
                    view.loadUrl(it)
                } ?: throw Exception("no WebView url")
            }
        }
    }
}
