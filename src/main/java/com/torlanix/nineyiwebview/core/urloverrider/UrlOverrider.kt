/*
 * Single-method hook that runs with a NyWebControllerScope receiver and answers a nullable
 * WebResourceRequest with a Boolean.
 */
package com.torlanix.nineyiwebview.core.urloverrider

import android.webkit.WebResourceRequest
import com.torlanix.nineyiwebview.NyWebControllerScope

fun interface UrlOverrider {
    fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean
}
