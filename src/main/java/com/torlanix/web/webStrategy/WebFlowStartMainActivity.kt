package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.OverrideUrlLoading

/** A shop page that leads back home (its "ref=home" links): the main screen, above which the page closes. */
class WebFlowStartMainActivity : OverrideUrlLoading {
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        ActivityNavUtils.startMainActivityClearTop(activity)
        activity.finish()
    }
}
