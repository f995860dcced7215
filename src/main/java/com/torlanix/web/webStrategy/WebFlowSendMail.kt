package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/** A "mailto:" link: opens the mail app with the address filled in. */
class WebFlowSendMail : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
    }
}
