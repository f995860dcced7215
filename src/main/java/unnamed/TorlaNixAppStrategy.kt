/*
 * Connects a web view to the app's own chat page. It syncs cookies through the given processor,
 * builds the chat URL on the configured web domain, and registers a JavaScript bridge named
 * android. The page calls the bridge to read app version info, to close the chat, or to request
 * redirects. Redirect JSON is decoded with Gson and dispatched by its action to an external
 * browser, the same web view, an internal screen or a new in-app web view.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.WebViewCookieProcessor
import com.torlanix.web.nywebview.jsireceiver.appinfo.AppVersionInfo
import com.torlanix.web.nywebview.jsireceiver.triggerapp.RedirectEvent
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

internal class TorlaNixAppStrategy : ChatBotVendorStrategy {

    override fun syncCookies(cookieProcessor: WebViewCookieProcessor) {
        cookieProcessor.syncCookies()
    }

    override fun buildChatUrl(context: Context, queryString: String?): String {
        val url = "${NyConfigV2.getWebDomain()}/V2/Chat/Index"
        // A null or empty query gives the bare path; otherwise it is appended unchanged after '?',
        // e.g. a=1 gives .../V2/Chat/Index?a=1.
        return if (!queryString.isNullOrEmpty()) "$url?$queryString" else url
    }

    override fun attachToWebView(webView: WebView, context: Context, onDismissRequest: () -> Unit) {
        webView.addJavascriptInterface(
            TorlaNixAppJsi(context, webView, onDismissRequest),
            "android",
        )
    }

    private class TorlaNixAppJsi(
        private val context: Context,
        private val webView: WebView,
        private val onDismissRequest: () -> Unit,
    ) {
        private val gson by lazy { Gson() }

        @JavascriptInterface
        fun getAppInfo(payload: String?): String {
            // JavaScript interface calls run off the UI thread, so this blocks that thread for up
            // to 5 seconds waiting for the posted work. On a timeout or any failure it still
            // returns version JSON, with the exception message placed in userAgent.
            return try {
                val future = CompletableFuture<String>()
                // The WebView settings must be read on the UI thread.
                webView.post {
                    try {
                        val appInfo = AppVersionInfo(
                            malVersion = NyConfigV2.getAppVersion(),
                            osVersion = Build.VERSION.SDK_INT.toString(),
                            userAgent = webView.settings.userAgentString,
                        )
                        future.complete(gson.toJson(appInfo))
                    } catch (e: Exception) {
                        future.completeExceptionally(e)
                    }
                }
                future.get(5, TimeUnit.SECONDS)
            } catch (e: Exception) {
                gson.toJson(
                    AppVersionInfo(
                        malVersion = NyConfigV2.getAppVersion(),
                        osVersion = Build.VERSION.SDK_INT.toString(),
                        userAgent = "error: ${e.message}",
                    ),
                )
            }
        }

        @JavascriptInterface
        fun triggerApp(payLoadString: String?) {
            // Gson returns null for a null payload string, so the call is then ignored, as are
            // unknown event types.
            val payload = gson.fromJson(payLoadString, JsiEventPayload::class.java) ?: return
            // Closing is posted because this runs off the UI thread. For a redirect, payload.data
            // is turned back into a string with toString and parsed again as a RedirectEvent.
            when (payload.eventType) {
                "CloseWebView" -> webView.post { onDismissRequest() }
                "Redirect" -> handleRedirect(payload.data.toString())
            }
        }

        private fun handleRedirect(data: String) {
            val redirectEvent = gson.fromJson(data, RedirectEvent::class.java) ?: return
            val url = redirectEvent.url ?: return
            // Exclude loads the URL in this same web view only for http or https schemes and drops
            // any other. Direct and any other or null action go through openUrl.
            when (redirectEvent.action) {
                "ExternalBrowser" -> openInExternalBrowser(url)
                "Exclude" -> if (isWebUrl(url)) webView.loadUrl(url)
                "Direct" -> openUrl(context, url)
                else -> openUrl(context, url)
            }
        }

        private fun isWebUrl(url: String): Boolean {
            // A URL with no scheme, such as a relative path, does not count as a web URL.
            val scheme = Uri.parse(url).scheme ?: return false
            return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        }

        private fun openUrl(context: Context, url: String) {
            val naviInfoClassifier = NaviClassifierProvider.getClassifier()
            val internalDestination = naviInfoClassifier?.parse(url)
            // Navigates in-app only when a classifier exists and parses the URL; otherwise the URL
            // opens in an in-app web view.
            if (naviInfoClassifier != null && internalDestination != null) {
                internalDestination.navigate(context)
            } else {
                ActivityNavUtils.startWebViewWithUrl(context, url)
            }
        }

        private fun openInExternalBrowser(url: String) {
            // Uses ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK to hand the URL to an outside app in
            // its own task.
            NyRouteDestinations.externalDestinationRouteWithDefaults(
                url = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
            ).navigate(context)
        }
    }

    companion object
}
