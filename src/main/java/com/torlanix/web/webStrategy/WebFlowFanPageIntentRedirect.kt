/*
 * Resolves an intent-scheme URL from a fan page by trying, in order, an http or https fallback
 * loaded in the WebView, a reload of the WebView's current page, launching the intent, or a dialog
 * that offers the app's store page. The launch branch runs only when the social app is installed
 * or links are configured to open in a browser. The launch branch and both dialog buttons first
 * return to the main activity through exitActivity; the two WebView branches keep the user on the
 * page.
 */
package com.torlanix.web.webStrategy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.OverrideUrlLoading

class WebFlowFanPageIntentRedirect : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment,
        view: WebView,
        url: String,
    ) {
        // Clearing component and selector and adding the browsable category leaves resolution to
        // action, data and categories, so the URL cannot name a specific component.
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
        val fallbackScheme = fallbackUrl?.let { Uri.parse(it).scheme?.lowercase() }
        val webViewUrl = view.url
        // The scheme is lowercased before comparing: a fallback with scheme HTTPS gives https and
        // is loaded, while a market fallback falls through to the next branch.
        if (fallbackUrl != null && (fallbackScheme == "http" || fallbackScheme == "https")) {
            view.loadUrl(fallbackUrl)
        } else if (webViewUrl != null) {
            view.loadUrl(webViewUrl)
        } else if (ThirdPartyUtils.isAppInstalled(
                view.context,
                "com.facebook.katana",
            ) ||
            NyConfigV2.isOpenLink2Browser()
        ) {
            activity.exitActivity()
            activity.startActivity(intent)
        } else {
            val editText = view.context.getString(R.string.install_facebook_app)
            val goToPlayStore = view.context.getString(R.string.go_to_play_store_for_download)
            DialogUtils.showDialog(
                context = activity,
                msg = editText,
                posButtonClickListener = { _, _ ->
                    activity.exitActivity()
                    ThirdPartyUtils.openPlayStore(activity, "com.facebook.katana")
                },
                posButtonWording = goToPlayStore,
                negButtonClickedListener = { _, _ ->
                    activity.exitActivity()
                },
                negButtonWording = activity.getString(R.string.cancel),
            )
        }
    }

    /**
     * Returns to the main activity with the stack above it cleared; the web activity is not
     * finished directly here.
     */
    fun Activity.exitActivity() {
        ActivityNavUtils.startMainActivityClearTop(this)
    }
}
