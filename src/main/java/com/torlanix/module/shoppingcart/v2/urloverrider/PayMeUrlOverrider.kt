/*
 * Intercepts web view requests whose URL UrlChecker reports as an HSBC PayMe QR URL, and opens
 * that URL with an ACTION_VIEW intent from the constructor's context. execute forwards to a
 * lambda-backed UrlOverrider that calls openPayMeUrl. Unlike the wallet-style overriders, it opens
 * no order page and finishes nothing.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

/**
 * PayMe URL Handler URLOverride（sendpaymeqrUrl相關的URLHandling集合UrlOverride）
 *
 * 此 Override 只處理 OpenApp 的機制
 * */
internal class PayMeUrlOverrider(
    private val context: Context
) : UrlOverrider {
    private val urlOverrider = UrlOverrider { request ->
        openPayMeUrl(context, request)
    }

    private fun openPayMeUrl(
        context: Context,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString() ?: ""
        return if (UrlChecker.isHsbcPayMeQrUrl(url)) {
            // If parsing fails, the error goes to NyCrashlytics and no activity starts, but true
            // is still returned, so the request counts as handled.
            runCatching { Uri.parse(url) }
                .onFailure { NyCrashlytics.getInstance().recordException(it) }
                .getOrNull()
                ?.let { context.startActivity(Intent(Intent.ACTION_VIEW, it)) }
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(
        request: WebResourceRequest?
    ): Boolean {
        return with(urlOverrider) { this@execute.execute(request) }
    }
}
