/*
 * Closes the hosting activity when a request URL marks a product review page as done; any other
 * request returns false so other handling can take it.
 */
package com.torlanix.web.nywebview.productreview

import android.app.Activity
import android.webkit.WebResourceRequest
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

class ProductReviewClosePageUrlOverrider(private val context: Activity) : UrlOverrider {

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val usageType = url.getQueryParameter("usageType")
        // Only the review usage type is acted on; a closeWebView of "TRUE" also counts because
        // toBoolean ignores case, while "yes" or a missing value yields false.
        if (usageType == "salePageComment") {
            url.getQueryParameter("closeWebView")?.toBoolean()?.let {
                if (it) {
                    context.finish()
                    return true
                }
            }
        }
        return false
    }

    companion object
}
