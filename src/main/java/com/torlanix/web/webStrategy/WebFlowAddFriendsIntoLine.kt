package com.torlanix.web.webStrategy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/** A LINE add-friend link: handed to the LINE app (or the browser) instead of the page. */
class WebFlowAddFriendsIntoLine : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
