package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.utils.ActivityNavUtils

/**
 * Opens [url] at the app's own screen when the navigation classifier knows it, else in the app's
 * web view (the "Direct" redirect of a page).
 */
fun openUrl(context: Context, url: String) {
    val classifier = NaviClassifierProvider.getClassifier()
    val destination = classifier?.parse(url)
    if (destination != null) {
        destination.navigate(context)
    } else {
        ActivityNavUtils.startWebViewWithUrl(context, url)
    }
}
