/*
 * Opens a BocPay URL from the given activity with a generic view intent.
 */
package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.web.OverrideUrlLoading

class WebFlowBocPay : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String,
    ) {
        // A parse failure is reported to the crash recorder and yields null, so no intent is
        // started; a null activity also starts nothing.
        val uri = try {
            Uri.parse(url)
        } catch (e: Throwable) {
            NyCrashlytics.getInstance().recordException(e)
            null
        }
        uri?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)
            activity?.startActivity(intent)
        }
    }
}
