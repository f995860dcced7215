/*
 * Intercepts WebView requests whose url passes UrlChecker.isUpwrpUrl and opens them in another app
 * through an ACTION_VIEW intent. Any other url returns false.
 */
package com.torlanix.module.shoppingcart.v2.payment.unionpay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

class UnionPayUrlOverrider(private val context: Context) : UrlOverrider by UrlOverrider({ request ->
    val url = request?.url?.toString() ?: ""
    val isUnionPayUnionPayScheme = UrlChecker.isUpwrpUrl(url)
    if (isUnionPayUnionPayScheme) {
        // A parse failure is reported to NyCrashlytics and leaves uri null, so no intent is
        // started.
        val uri = try {
            Uri.parse(url)
        } catch (e: Throwable) {
            NyCrashlytics.getInstance().recordException(e)
            null
        }
        if (uri != null) {
            val action = Intent(Intent.ACTION_VIEW, uri)
            try {
                context.startActivity(action)
            } catch (e: ActivityNotFoundException) {
                // ignore activity not found exception
            }
        }
        // Reports the url as taken over whenever it matched, even if parsing failed or no activity
        // could open it.
        true
    } else {
        false
    }
})
