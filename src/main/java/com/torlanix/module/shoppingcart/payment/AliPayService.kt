/*
 * Hands a payment URL to the Alipay SDK and, once the SDK reports a result, leaves the current
 * activity for the next page. interceptPayUrl lets PayTask inspect the URL. The SDK's result
 * callback parses the result code into AlipayReturnCode and calls navToNextPage with the return
 * URL.
 */
package com.torlanix.module.shoppingcart.payment

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.PartialImplementService
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute

/**
 * Provide AliPay service
 */
class AliPayService(private val activity: Activity?) : PartialImplementService() {

    /**
     * Nullable: when invokeOptional yields null, every interceptPayUrl call returns false without
     * touching the URL.
     */
    private val payTask: PayTask? = invokeOptional {
        PayTask(activity)
    }

    /**
     * Returns false when there is no PayTask or the SDK call gives null; a null or empty SDK
     * return URL is replaced by defaultUrl.
     */
    fun interceptPayUrl(url: String, defaultUrl: String): Boolean {
        return payTask
            ?.payInterceptorWithUrl(
                /* url = */
                url,
                /* isShowPayLoading = */
                true
            ) {
                // Every parsed code, NONE included, reaches the same navToNextPage.
                with(AlipayReturnCode.from(it.resultCode)) {
                    navToNextPage(activity, if (it.returnUrl.isNullOrEmpty()) defaultUrl else it.returnUrl)
                }
            } ?: false
    }

    /**
     * Return code from Alipay Webview
     */
    internal enum class AlipayReturnCode(val value: String) {
        SUCCESS("9000"), // 成功
        PROCESSING("8000"), // 正在处理中
        CANCELED("6001"), // 用户取消
        NETWORK_FAILED("6002"), // 网络连接出错
        UNKNOWN("6004"), // 支付结果未知
        REPEATED("5000"), // 重复请求
        CHECKOUT_FAILED("4000"), // 订单支付失敗
        NONE(""); // 沒有回傳代碼

        companion object {
            /**
             * A null or unknown code makes first throw NoSuchElementException, which the catch
             * maps to NONE.
             */
            fun from(value: String?): AlipayReturnCode {
                return try {
                    values().first { it.value == value }
                } catch (t: Exception) {
                    NONE
                }
            }
        }

        /**
         * An empty url opens the trade-order web page and any other url goes to
         * SchemeRouter.openPayReady; the activity is finished in both cases.
         */
        fun navToNextPage(activity: Activity?, url: String) {
            when {
                url.isEmpty() ->
                    NyRouteDestinations
                        .buildWebViewContentRoute(
                            WebActivityArgs(
                                MyTradesOrderEntryObj.key,
                                MyTradesOrderArgs().toBundle()
                            )
                        )
                        .navigate(activity)
                else -> SchemeRouter.openPayReady(activity, url)
            }
            activity?.finish()
        }
    }
}
