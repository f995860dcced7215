package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/** A "tel:" link: opens the dialer with the number (nothing is called without the user). */
class WebFlowToDial : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }
}
