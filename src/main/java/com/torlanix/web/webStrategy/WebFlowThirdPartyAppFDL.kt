/*
 * Starts the Intent parsed from an intent-scheme url and then finishes the host; a null activity
 * does nothing.
 */
package com.torlanix.web.webStrategy

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * Starts the activity described by an intent-scheme url and closes the host activity.
 */
class WebFlowThirdPartyAppFDL : OverrideUrlLoading {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (activity == null) return
        activity.startActivity(
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Clearing component and selector makes the system resolve the target from the
                // other parsed fields, not from a class named in the url; setFlags then replaces
                // any flags parsed from the url.
                component = null
                selector = null
            }.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }
}
