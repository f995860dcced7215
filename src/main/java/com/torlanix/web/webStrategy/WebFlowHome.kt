package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.OverrideUrlLoading

/** A shop error page the cart has no screen for: the shop's home, as a "ref=home" link leads. */
class WebFlowHome : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        WebFlowStartMainActivity().handleUrl(activity, fragment, view, url)
    }
}
