/*
 * Resolves a dynamic link URL through Firebase Dynamic Links and routes the resulting deep link to
 * an in-app screen, a view intent or the in-app web view. navigate starts the asynchronous lookup,
 * and its success listener hands the deep link to navigateToUrl, which picks the destination. The
 * state flag is not kept: the setter returns null and the getter always returns false.
 */
package com.torlanix.firebase

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.utils.TargetUtils
import com.torlanix.web.NavigatorManagerUtils

class FirebaseDynamicLinksNavigator(private val dynamiclinkUrl: String) : INavigator {

    override fun setStateFlag(stateFlag: Boolean): INavigator? {
        return null
    }

    /**
     * Returns at once; navigation happens later in the success listener, and a failed lookup or a
     * result without a link changes nothing.
     */
    override fun navigate(context: Context?) {
        val firebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
        val uri = Uri.parse(dynamiclinkUrl)
        val pendingDynamicLinkDataTask = firebaseDynamicLinks.getDynamicLink(uri)

        pendingDynamicLinkDataTask.addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
            var deepLink: Uri? = null
            if (pendingDynamicLinkData != null) {
                deepLink = pendingDynamicLinkData.link
                deepLink?.let {
                    navigateToUrl(it.toString(), context)
                }
            }
        }.addOnFailureListener {
            // failures are ignored
        }
    }

    override fun getStateFlag(): Boolean {
        return false
    }

    private fun navigateToUrl(url: String, context: Context?) {
        // A null context, or one that is not an Activity such as an application context, drops the
        // navigation silently.
        val activity = context as? Activity
        if (activity != null) {
            val naviClassifier = NaviClassifierProvider.getClassifier() ?: return
            // A classifier match wins; otherwise isRefUrl decides between a view intent and the
            // in-app web view.
            val navigator = naviClassifier.parse(url)
            if (navigator != null) {
                navigator.navigate(activity)
            } else if (TargetUtils.isRefUrl(url, false)) {
                NavigatorManagerUtils.openViewIntent(activity, url)
            } else {
                ActivityNavUtils.startWebViewWithUrl(activity, url)
            }
        }
    }
}
