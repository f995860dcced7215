/*
 * Maps a URL the WebView is about to load to the OverrideUrlLoading flow that should handle it.
 * The URL is lowercased once, then checked against a fixed chain of host and scheme tests where
 * the first match wins. Main-host URLs go through the query and path stages below, and any URL
 * left unmatched is handed to the optional caller fallback. The result may still be null, which
 * leaves the URL unhandled by any flow here.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import com.atome.sdk.AtomeSDK
import com.torlanix.TorlaNixApp
import com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.UrlChecker
import com.torlanix.module.shoppingcart.service.OnShoppingCartErrorListener
import com.torlanix.module.shoppingcart.ui.globalpayready.WebFlowOrderListByMolPayFailed
import com.torlanix.module.shoppingcart.ui.globalpayready.WebFlowToTradesFromCart
import com.torlanix.web.OverrideUrlLoading
import com.torlanix.web.webStrategy.WebFlowAtomePayment
import com.torlanix.web.webStrategy.WebFlowBocPay
import com.torlanix.web.webStrategy.WebFlowHome
import com.torlanix.web.webStrategy.WebFlowICashPay
import com.torlanix.web.webStrategy.WebFlowJKOPay
import com.torlanix.web.webStrategy.WebFlowLine
import com.torlanix.web.webStrategy.WebFlowLineAccountOfficial
import com.torlanix.web.webStrategy.WebFlowPayMe
import com.torlanix.web.webStrategy.WebFlowPlusPay
import com.torlanix.web.webStrategy.WebFlowPoyaPay
import com.torlanix.web.webStrategy.WebFlowPxPayPlus
import com.torlanix.web.webStrategy.WebFlowStartMainActivity
import com.torlanix.web.webStrategy.WebFlowUnionPayApp
import com.torlanix.web.webStrategy.WebFlowWechatPay

class WebFlowHelper {

    /**
     * Passed by reference into WebFlowAtomePayment so that flow can hand the URL to the Atome SDK.
     */
    fun openAtomeUrl(url: String) {
        AtomeSDK.handlePaymentUrl(url)
    }

    /**
     * Branches are tested in order, so a URL matching two checkers always gets the earlier flow;
     * main-host URLs are tested first.
     */
    fun resolveWebFlow(
        onShoppingCartErrorListener: OnShoppingCartErrorListener?,
        url: String,
        findWebFlowWithView: (() -> OverrideUrlLoading)? = null
    ): OverrideUrlLoading? {
        var flow: OverrideUrlLoading? = null
        val lowerUrl = StringUtils.toLowerCaseDefault(url)

        // This can still return null, for example on a main-host URL with no error query that is
        // not a home referral, and then the fallback below is tried.
        if (UrlChecker.isMainHostUrlPrefix(lowerUrl)) {
            flow = resolveQueryFlow(lowerUrl, onShoppingCartErrorListener)
        } else if (UrlChecker.isLineUrl(lowerUrl)) {
            flow = WebFlowLine()
        } else if (UrlChecker.isJkoPayUrl(lowerUrl)) {
            flow = WebFlowJKOPay()
        } else if (UrlChecker.isICashPayUrl(lowerUrl)) {
            flow = WebFlowICashPay()
        } else if (UrlChecker.isPoyaPayUrl(lowerUrl)) {
            flow = WebFlowPoyaPay()
        } else if (UrlChecker.isApayLaterEntryUrl(lowerUrl)) {
            flow = WebFlowAtomePayment(::openAtomeUrl)
        } else if (UrlChecker.urlContains(lowerUrl, "https://access.line.me/")) {
            flow = WebFlowLineAccountOfficial()
        } else if (UrlChecker.isPayMeUrl(lowerUrl)) {
            flow = WebFlowPayMe()
        } else if (UrlChecker.isWeChatPayHkUrl(lowerUrl)) {
            flow = WebFlowWechatPay()
        } else if (UrlChecker.isTestHostUrl(lowerUrl)) {
            flow = WebFlowBocPay()
        } else if (UrlChecker.isUpwrpUrl(lowerUrl)) {
            flow = WebFlowUnionPayApp()
        } else if (UrlChecker.isPxPayPlusUrl(lowerUrl)) {
            flow = WebFlowPxPayPlus()
        } else if (UrlChecker.isPlusPayUrl(lowerUrl)) {
            flow = WebFlowPlusPay()
        }

        // The lambda runs only when no checker produced a flow.
        if (flow == null && findWebFlowWithView != null) {
            flow = findWebFlowWithView()
        }

        return flow
    }

    /**
     * Works on the lowercased URL, so the query and err value are compared in lowercase.
     */
    private fun resolveQueryFlow(
        lowerUrl: String,
        onShoppingCartErrorListener: OnShoppingCartErrorListener?
    ): OverrideUrlLoading? {
        val uri = Uri.parse(lowerUrl)
        var flow: OverrideUrlLoading? = null
        val query = uri.query ?: ""
        val err = uri.getQueryParameter("err")
        // The no-space and LINE Pay failure errors take priority over any path; other errors, or a
        // missing err, fall through to the path check.
        if (UrlChecker.hasErrorQuery(query)) {
            if (err != null) {
                if (UrlChecker.hasNoSpaceError(err)) {
                    flow = WebFlowShoppingCartNoSpace(onShoppingCartErrorListener)
                } else if (UrlChecker.isLinePaymentFailureError(err)) {
                    flow = WebFlowShoppingCartLinePayConfirmFailure()
                }
            }

            if (flow == null) {
                val path = uri.path
                if (path != null) {
                    flow = resolvePathFlow(path, query, err, onShoppingCartErrorListener)
                }
            }
        } else if (UrlChecker.isHomeReferralUrl(lowerUrl)) {
            flow = WebFlowStartMainActivity()
        }

        return flow
    }

    /**
     * Never returns null: an unmatched path ends at WebFlowHome, so any main-host error URL with a
     * path gets a flow.
     */
    private fun resolvePathFlow(
        path: String?,
        query: String,
        err: String?,
        onShoppingCartErrorListener: OnShoppingCartErrorListener?
    ): OverrideUrlLoading {
        var flow: OverrideUrlLoading? = null
        if (path != null) {
            if (UrlChecker.isShoppingCartPath(path)) {
                // Example: a cart path whose query passes the preview check while the preference
                // is off still gets the check-sale-page flow.
                if (isCartPreviewUrl(query)) {
                    flow = WebFlowShoppingCartPreview(onShoppingCartErrorListener)
                } else {
                    flow = WebFlowShoppingCartCheckSalePage(onShoppingCartErrorListener)
                }
            } else if (UrlChecker.isTradesOrderListPath(path)) {
                // Order failure is tested before waiting, duplicate and processing errors; an
                // order-list path with any other err goes home.
                if (UrlChecker.isOrderFailureError(err)) {
                    flow = WebFlowOrderListByMolPayFailed()
                } else if (
                    UrlChecker.isPaymentWaitingError(err) ||
                    UrlChecker.isDuplicateRequestError(err) ||
                    UrlChecker.isOrderProcessingError(err)
                ) {
                    flow = WebFlowToTradesFromCart()
                }
            }
        }

        if (flow != null) {
            return flow
        }

        flow = WebFlowHome()
        return flow
    }

    private fun isCartPreviewUrl(query: String): Boolean = isCartPreviewEnabled() && UrlChecker.isCartPreviewQuery(query)

    private fun isCartPreviewEnabled(): Boolean {
        // Reads the preference on every call, so a change takes effect on the next URL.
        val context = TorlaNixApp.getAppContext()
        return ShoppingCartPrefs.getInstance(context).isPreviewPageEnable
    }
}
