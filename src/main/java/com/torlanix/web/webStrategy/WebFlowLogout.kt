/*
 * Logs the user out, then sends them to login or to the main screen depending on whether login is
 * required.
 */
package com.torlanix.web.webStrategy

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.utils.navigator.SchemeNavigator
import com.torlanix.web.OverrideUrlLoading

class WebFlowLogout : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment?,
        view: WebView?,
        url: String,
    ) {
        // Without a classifier it returns before logout, so the session remains.
        val classifier = NaviClassifierProvider.getClassifier() ?: return
        ModuleProvider.getLoginManager().logout()
        val navigator = classifier.parse(url)
        // Only a SchemeNavigator leads anywhere; any other parse result, including null, leaves
        // the user logged out with no navigation.
        if (navigator is SchemeNavigator) {
            if (LoginStatusHelper.isLoginRequired()) {
                navigator.startLogin(activity)
            } else {
                navigator.startMainActivity(activity)
            }
        }
    }
}
