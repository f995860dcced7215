package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.module.base.R
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

/**
 * thirdpartypayconfirm page URL Overrider
 *
 * * URL樣板如下：
 * * `<ref_scheme>://thirdpartypayconfirm?url=<url>`
 *
 * 直接在 execute 裡面就將 url 給取出來並載入
 *
 * */
internal class ThirdPartyPayConfirmUrlOverrider(
    private val context: Context
) : UrlOverrider {
    override fun NyWebControllerScope.execute(
        request: WebResourceRequest?
    ): Boolean {
        fun handleThirdPartyPayConfirmUrl(request: WebResourceRequest?): Boolean {
            val uri = request?.url?.takeIf {
                // The scheme must equal the ref_scheme resource exactly, while the host ignores
                // case.
                it.scheme.equals(context.getString(R.string.ref_scheme), ignoreCase = false) &&
                    it.host.equals("thirdpartypayconfirm", ignoreCase = true)
            } ?: return false

            // Only an http or https value is loaded; a missing or other-scheme url is dropped
            // silently.
            uri.getQueryParameter("url")
                ?.takeIf { isWebUrl(it) }
                ?.apply {
                    this@execute.loadUrl(this)
                    this@execute.clearHistory()
                }
            return true
        }

        return handleThirdPartyPayConfirmUrl(request)
    }

    private fun isWebUrl(url: String): Boolean {
        // A parse failure gives a null scheme, which equals neither string, so the result is
        // false.
        val scheme = runCatching { Uri.parse(url).scheme }.getOrNull()
        return scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)
    }

}
