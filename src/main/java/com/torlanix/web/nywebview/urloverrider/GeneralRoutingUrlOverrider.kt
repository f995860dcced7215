/*
 * Turns a web request URL into an app navigator and starts it, returning true once navigation
 * began and false when nothing matched.
 */
package com.torlanix.web.nywebview.urloverrider

import android.content.Context
import android.webkit.WebResourceRequest
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.findNavigator
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

class GeneralRoutingUrlOverrider(private val context: Context) : UrlOverrider {
    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        // findNavigator is tried first and the classifier is the fallback, so a null request
        // reaches parse with an empty string, and a missing classifier yields null.
        val navigator =
            request?.url?.toString()?.let { findNavigator(it) } ?: NaviClassifierProvider.getClassifier()
                ?.parse(request?.url?.toString() ?: "")
        return if (navigator != null) {
            navigator.navigate(context)
            true
        } else {
            false
        }
    }
}
