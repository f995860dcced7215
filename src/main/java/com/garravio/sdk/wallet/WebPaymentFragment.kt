/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and exposes this fragment to
 * page scripts as the android bridge. Pages call getAppInfo to read wallet, user or card-page
 * details as JSON, and triggerApp to update the token, close the wallet or go back. Both bridge
 * methods first check that the current page shares scheme, host and port with the starting URL.
 * WalletWebViewClient records each page's URL for that check and, on the finish callback path,
 * posts a fragment result and leaves.
 */
package com.garravio.sdk.wallet

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.core.pref.payment.PaymentsPreferences
import com.garravio.sdk.core.pref.wallet.WalletPreferences
import com.garravio.sdk.wallet.data.jsi.JsiCommand
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class WebPaymentFragment : Fragment() {

    private var url: String? = null
    /**
     * Written by onPageStarted on the UI thread and read by the bridge methods on the WebView's
     * script thread, hence volatile.
     */
    @Volatile
    private var pageUrl: String? = null
    /**
     * Disabled by goBack and the finish callback before they dispatch back, so this callback no
     * longer takes that press.
     */
    private var backCallback: OnBackPressedCallback? = null
    private var type: AddCreditCardResult = AddCreditCardResult.Add
    /**
     * Filled from ARG_PARAM1 and sent to the page as paymentMethodUuid.
     */
    private var title: String = ""
    private val viewModel: WalletActivityViewModel by activityViewModels()
    private val walletPreferences: WalletPreferences by lazy { WalletPreferences(requireContext()) }
    private val paymentsPreferences: PaymentsPreferences by lazy { PaymentsPreferences(requireContext()) }

    @JavascriptInterface
    fun getAppInfo(payload: String): String {
        // The origin check comes first, so a page elsewhere, or one that has not started loading,
        // gets an empty string.
        if (!isPageFromPaymentOrigin()) return ""
        val infoPayload = InfoPayload.parse(payload)
        // Anything not matched below, including whatever WebEventType.parse returns for a null
        // eventType, gets an empty string.
        return when(WebEventType.parse(infoPayload?.eventType)) {
            WebEventType.Wallet -> WebWalletInfo(
                publishableKey = paymentsPreferences.getPublishableKey(),
                serverType = paymentsPreferences.getServerType().name,
                locale = walletPreferences.getLocale().value
            ).toJson()
            WebEventType.User -> WebUserInfo(
                accessToken = viewModel.getToken(),
                uuid = viewModel.getUserBundleOrEmpty().uuid
            ).toJson()
            WebEventType.CreditCardPage -> WebCreditCardPageInfo(
                type = type.name,
                paymentMethodUuid = title
            ).toJson()
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // param3 is the URL to load, param2 the AddCreditCardResult name and param1 the title;
        // without arguments the defaults stay and nothing loads.
        arguments?.let {
            url = it.getString(ARG_PARAM3)
            type = AddCreditCardResult.parse(it.getString(ARG_PARAM2))
            title = it.getString(ARG_PARAM1).orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            viewModel.statusBarTheme)
        val webView = view.findViewById<WebView>(R.id.webview)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.add_credit_card_toolbar)

        toolbar.applyStatusBarPadding()
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // This when has no else, so a new AddCreditCardResult constant will not compile until it
        // gets a title here.
        toolbar.setTitle(getString(when(type) {
            AddCreditCardResult.Instalment -> R.string.open_instalment_title
            AddCreditCardResult.Add -> R.string.add_credit_card_title
        }))
        toolbar.setTitleColor(requireContext().getColor(R.color.black_900))

        webView?.apply {
            requestFocus(View.FOCUS_DOWN)
            settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            // Remote debugging follows the app's debuggable flag; the setting is static and
            // applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            // The client is set before loading so that onPageStarted fills pageUrl for the origin
            // check.
            webViewClient = WalletWebViewClient()
            // Runs before the android interface is added and before loadUrl, so the removals and
            // the savePassword setting are in place for the first page.
            configureWebView(this)
        }
        webView.addJavascriptInterface(this, "android")

        backCallback = interceptBackPress()
        // A null url leaves the WebView blank, and every bridge call then fails the origin check.
        url?.let { webView.loadUrl(it) }
    }

    /**
     * Called from page script on a non-UI thread, so UI work below is posted with runOnUiThread.
     */
    @JavascriptInterface
    fun triggerApp(payload: String) {
        if (!isPageFromPaymentOrigin()) return
        val trigger = TriggerPayload.parse(payload)
        when(JsiCommand.parse(trigger?.eventType)) {
            JsiCommand.UpdateToken -> (trigger?.data as? TriggerAppTokenData)?.let {
                viewModel.updateToken(it.accessToken)
            }
            JsiCommand.CloseWallet -> {
                // Missing data, or data of another type, falls back to the SystemError code.
                val resultCode = (trigger?.data as? TriggerAppCloseData)?.resultCode ?: "SystemError"
                requireActivity().runOnUiThread { dispatchResult(resultCode) }
            }
            JsiCommand.Back -> requireActivity().runOnUiThread { goBack() }
            else -> { }
        }
    }

    /**
     * Compares the starting url with the current page, ignoring case on scheme and host and
     * matching port exactly; Uri reports -1 for no port, so an explicit 443 on one side and none
     * on the other gives false.
     */
    private fun isPageFromPaymentOrigin(): Boolean {
        val base = url?.let { Uri.parse(it) } ?: return false
        val current = pageUrl?.let { Uri.parse(it) } ?: return false
        return base.scheme != null &&
            base.scheme.equals(current.scheme, ignoreCase = true) &&
            base.host != null &&
            base.host.equals(current.host, ignoreCase = true) &&
            base.port == current.port
    }

    private fun configureWebView(webView: WebView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.settings.savePassword = false
    }

    private fun goBack() {
        // Disabled first so the dispatched press skips this fragment's callback.
        backCallback?.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun dispatchResult(resultCode: String) {
        val activity = requireActivity()
        // Maps the page's result code to a reason before finishing the host activity with it.
        val reason = ErrorMessageMapper.map(resultCode)
        activity.setResultAndFinish(reason)
    }

    private inner class WalletWebViewClient : WebViewClient() {
        /**
         * Records the URL of each page that starts loading, for the bridge's origin check.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The path match ignores case and may hit anywhere in the path; returning true stops
            // the WebView from loading the callback URL.
            if (request?.url?.path?.contains("wallet/payment-method-callback/finish", true) == true) {
                val error = request.url?.getQueryParameter("err")
                backCallback?.isEnabled = false
                // Listeners on add.credit.card get the type name under param2 and the err query
                // value, which is null when absent.
                activity?.supportFragmentManager?.setFragmentResult("add.credit.card", Bundle().apply {
                    putString(ARG_PARAM2, type.name)
                    putString("add.credit.card.error.message", error)
                })
                activity?.onBackPressedDispatcher?.onBackPressed()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

    }

    /**
     * Argument keys read in onCreate; param2 is also reused as a key in the fragment result.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
    }
}
