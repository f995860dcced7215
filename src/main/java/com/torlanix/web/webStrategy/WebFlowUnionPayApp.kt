/*
 * Opens the url in whichever app handles a view action for it, and leaves the host activity open.
 */
package com.torlanix.web.webStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.web.OverrideUrlLoading

class WebFlowUnionPayApp : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        // A parse failure is reported to crash logging and yields null, so no intent is sent.
        val uri = runCatching { Uri.parse(url) }
            .onFailure { NyCrashlytics.getInstance().recordException(it) }.getOrNull()
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // When no app handles the uri, ActivityNotFoundException is swallowed and nothing
                // happens; a null activity also skips the launch.
                activity?.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
            }
        }
    }
}
