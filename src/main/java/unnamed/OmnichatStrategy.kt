/*
 * Builds the chat URL for one chat vendor and registers a JavaScript bridge that lets the hosted
 * page close the chat or open links. The URL carries the app key and SSO key from NyConfigV2 plus
 * a 40-character client id. When the user is logged in, the id comes from the repository cookie;
 * for guests it comes from the stored uauth value. No cookies are synced for this vendor.
 */
package unnamed

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.repo.NyRepo
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.WebViewCookieProcessor

internal class OmnichatStrategy : ChatBotVendorStrategy {

    override fun syncCookies(cookieProcessor: WebViewCookieProcessor) {
        // Nothing to sync for this vendor.
    }

    override fun buildChatUrl(context: Context, queryString: String?): String {
        val ny = NyConfigV2
        // Both sources must hold at least 40 characters, or subSequence throws
        // IndexOutOfBoundsException.
        val clientId = if (LoginStatusHelper.isLoggedIn()) {
            NyRepo.getInstance().cookie.subSequence(0, 40)
        } else {
            TorlaNixCookieStore.getInstance(context).uauth.subSequence(0, 40)
        }
        return "https://client-chat.easychat.co/" +
                "?embedded=1" +
                "&device=android" +
                "&appkey=${ny.getOmnichatSetting().getAppKey()}" +
                "&ssokey=${ny.getOmnichatSetting().getSsoKey()}" +
                "&clientId=$clientId"
    }

    override fun attachToWebView(webView: WebView, context: Context, onDismissRequest: () -> Unit) {
        // The page reaches this bridge as omnichatLiveChatHandler, so the name must match the
        // page's calls.
        webView.addJavascriptInterface(
            OmnichatJavaScriptInterface(context, webView, onDismissRequest),
            "omnichatLiveChatHandler",
        )
    }

    private class OmnichatJavaScriptInterface(
        private var context: Context,
        private var webView: WebView,
        private var onDismissRequest: () -> Unit,
    ) {
        @JavascriptInterface
        fun closeLiveChat() {
            onDismissRequest()
        }

        @JavascriptInterface
        fun linkClicked(link: String?) {
            val naviInfoClassifier = NaviClassifierProvider.getClassifier()
            // The fallback to an in-app web view runs only when there is no classifier or it
            // parses the link to null, because also returns the non-null destination.
            naviInfoClassifier?.parse(link)?.also {
                it.navigate(context)
            } ?: run {
                ActivityNavUtils.startWebViewWithUrl(context, link)
            }
        }
    }

    companion object
}
