/*
 * Whitelisted URLs whose text contains /v2/official are sent to the home page through
 * SchemeRouter.openHomepageClearTop.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.webkit.WebResourceRequest
import com.torlanix.base.utils.UrlChecker
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

internal class HomeUrlOverrider(
    private val context: Context
) : UrlOverrider {

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val officialUrlReg = ".*(/v2/official).*".toRegex(RegexOption.IGNORE_CASE)
        return if (UrlChecker.isWhitelistedUrl(url) && url.matches(officialUrlReg)) {
            SchemeRouter.openHomepageClearTop(context)
            true
        } else {
            false
        }
    }
}
