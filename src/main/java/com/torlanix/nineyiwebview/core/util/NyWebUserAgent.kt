/*
 * Builds WebView user-agent strings by adding a TorlaNixWebView or TorlaNixWebViewDC token,
 * carrying the installed app's version name, to a given default agent.
 */
package com.torlanix.nineyiwebview.core.util

import android.content.Context

class NyWebUserAgent(
    val context: Context,
) {

    private val versionName: String
        get() = kotlin.run {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

    fun getDCUserAgent(defaultUserAgent: String): String {
        // Turns an existing TorlaNixWebView token into TorlaNixWebViewDC rather than appending a
        // second one.
        return if (defaultUserAgent.contains("TorlaNixWebView")) {
            // The replace ignores case and keeps any version already in the token, so 'X
            // TorlaNixWebView/2.1' becomes 'X TorlaNixWebViewDC/2.1'.
            defaultUserAgent.replace("TorlaNixWebView", "TorlaNixWebViewDC", true)
        } else {
            "$defaultUserAgent TorlaNixWebViewDC/$versionName"
        }
    }

    fun getUserAgent(defaultUserAgent: String) = "$defaultUserAgent TorlaNixWebView/$versionName"
}
