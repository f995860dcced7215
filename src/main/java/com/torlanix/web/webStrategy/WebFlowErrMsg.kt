package com.torlanix.web.webStrategy

import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/**
 * A shop page that came back with an "errMsg" parameter: the message is shown to the member and the
 * page loads as usual.
 */
class WebFlowErrMsg : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity, fragment: Fragment, view: WebView, url: String) {
        val message = Uri.parse(url).getQueryParameter("errMsg")
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
        view.loadUrl(url)
    }
}
