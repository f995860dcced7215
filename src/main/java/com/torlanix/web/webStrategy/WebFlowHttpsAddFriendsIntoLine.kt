package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * An "intent:" link into the LINE app: opened as an intent; without LINE installed its web (http or
 * https) browser fallback URL loads in the page instead.
 */
class WebFlowHttpsAddFriendsIntoLine(private val uri: Uri) : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            intent.getStringExtra("browser_fallback_url")
                ?.takeIf { Uri.parse(it).scheme?.lowercase().let { s -> s == "http" || s == "https" } }
                ?.let { view.loadUrl(it) }
        }
    }
}
