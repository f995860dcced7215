/*
 * Loads a payment page in a WebView and turns the way the user leaves it into a fragment result
 * under the key "pay.request". When the page navigates to the host "wallet-payment-finished", the
 * redirect's query parameters are copied into the result and the page closes. When the user backs
 * out instead, the result carries only an interrupt flag. Both paths disable the back callback
 * before calling onBackPressed, so the dispatcher passes the press on and only one result is
 * posted.
 */
package com.garravio.sdk.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

class PaymentWebFragment : Fragment() {
    private val viewModel: WalletActivityViewModel by activityViewModels()
    private var url: String? = null
    private var title: String? = null
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, url and title stay null, so no title is set and nothing is loaded.
        arguments?.let {
            url = it.getString(ARG_PARAM_URL)
            title = it.getString(ARG_PARAM_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_100),
            true,
            viewModel.statusBarTheme
        )
        val webView = view.findViewById<WebView>(R.id.webview)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.add_credit_card_toolbar)
        toolbar.applyStatusBarPadding()
        // The close icon sends a back press through the activity's dispatcher, the same route the
        // system back button takes.
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        if (title != null) {
            toolbar.setTitle(title!!)
        }
        toolbar.setTitleColor(requireContext().getColor(R.color.black_900))
        if (webView != null) {
            webView.requestFocus(View.FOCUS_DOWN)
            webView.settings.apply {
                setSupportZoom(false)
                builtInZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                // HTTPS pages may not load HTTP resources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            // Without this client, the finished redirect would load like any other page instead of
            // being caught.
            webView.webViewClient = PaymentRedirectClient()
            removeUnsafeInterfaces(webView)
        }
        backCallback = interceptBackPress(true) {
            // Disabled first so the onBackPressed below skips this callback instead of running it
            // again, and the press falls through to the next handler.
            this.backCallback?.isEnabled = false
            // Only the interrupt flag is set; the keys filled by the redirect client are absent
            // from this bundle.
            requireActivity().supportFragmentManager.setFragmentResult(PAY_REQUEST, Bundle().apply{
                putBoolean(PAY_INTERRUPT, true)
            })
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        if (url != null) {
            webView.loadUrl(url!!)
        }
    }

    /**
     * This method is used to remove unsafe interfaces from the webview
     * and to ensure autofill in the webview is off
     * @param webView {WebView}
     * Webview that is in use to show the content
     */
    private fun removeUnsafeInterfaces(webView: WebView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
        webView.settings.savePassword = false
    }

    /**
     * Catches the payment-finished redirect, hands its query parameters
     * to the activity as a fragment result and closes this page.
     */
    inner class PaymentRedirectClient : WebViewClient() {

        /**
         * Host matching ignores case, so WALLET-PAYMENT-FINISHED also matches; for a redirect
         * whose query is id=7&err=x, id becomes "7", err becomes "x", and the three absent
         * parameters are stored as null.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url?.host?.equals(WALLET_PAYMENT_FINISHED, true) == true) {
                // Turned off before the back press below so the interrupt callback cannot post a
                // second result that would replace this one under the same key.
                backCallback?.isEnabled = false
                activity?.let {
                    val manager = it.supportFragmentManager
                    manager?.setFragmentResult(PAY_REQUEST, Bundle().apply {
                        putString(PAY_RESULT, request.url.getQueryParameter(REDIRECT_URL))
                        putString(PAY_ACTION_TYPE, request.url.getQueryParameter(REDIRECT_ACTION_TYPE))
                        putString(PAY_ID_TYPE, request.url.getQueryParameter(REDIRECT_ID_TYPE))
                        putString(PAY_ID, request.url.getQueryParameter(REDIRECT_ID))
                        putString(PAY_ERR, request.url.getQueryParameter(REDIRECT_ERR))
                    })
                }
                activity?.onBackPressedDispatcher?.onBackPressed()
                // True stops the WebView from loading the redirect URL itself.
                return true
            }
            // Other URLs get the default answer, false, so the WebView loads them in place.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        /**
         * Argument keys for the page URL and toolbar title read in onCreate.
         */
        private const val ARG_PARAM_URL = "param3"
        private const val ARG_PARAM_TITLE = "param2"
        /**
         * Result key and bundle keys under which the outcome of this page is posted.
         */
        private const val PAY_REQUEST = "pay.request"
        private const val PAY_INTERRUPT = "pay.interrupt"
        private const val WALLET_PAYMENT_FINISHED = "wallet-payment-finished"
        private const val PAY_RESULT = "pay.result"
        private const val PAY_ACTION_TYPE = "pay.action.type"
        private const val PAY_ID_TYPE = "pay.id.type"
        private const val PAY_ID = "pay.id"
        private const val PAY_ERR = "pay.err"
        /**
         * Query parameter names looked up on the finished redirect, each copied to the matching
         * pay.* key above.
         */
        private const val REDIRECT_URL = "redirectUrl"
        private const val REDIRECT_ACTION_TYPE = "actionType"
        private const val REDIRECT_ID_TYPE = "idType"
        private const val REDIRECT_ID = "id"
        private const val REDIRECT_ERR = "err"
    }
}
