/*
 * When UrlChecker.isTestHostUrl accepts the URL, this overrider hands it to an outside app with an
 * ACTION_VIEW intent. execute delegates to a private UrlOverrider lambda, which turns the request
 * into a string (empty when the request or URL is null) and calls overrideBoCPayUrl.
 */
package com.torlanix.module.shoppingcart.v2.urloverrider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider

internal class BoCPayUrlOverrider(
    private val context: Context
) : UrlOverrider {

    private val overrider = UrlOverrider { request ->
        overrideBoCPayUrl(
            context,
            request?.url?.toString() ?: ""
        )
    }

    private fun overrideBoCPayUrl(context: Context, url: String): Boolean {
        return if (UrlChecker.isTestHostUrl(url)) {
            // A parse failure is recorded through NyCrashlytics and leaves uri null, so no intent
            // is started.
            val uri: Uri? = try {
                url.toUri()
            } catch (e: Throwable) {
                NyCrashlytics.getInstance().recordException(e)
                null
            }
            if (uri != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No activity found to handle intent
                }
            }

            // True is returned for every accepted URL, even when parsing failed or no app could
            // open it.
            true
        } else {
            false
        }
    }

    override fun NyWebControllerScope.execute(request: WebResourceRequest?): Boolean {
        return with(overrider) { this@execute.execute(request) }
    }
}
