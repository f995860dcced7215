/*
 * Wraps the Alipay SDK PayTask for HK-market builds and turns its URL interception result into a
 * success flag and a return URL for a callback. getInstance gates creation by market, and the
 * PayTask itself is built lazily on first use.
 */
package com.torlanix.module.shoppingcart.v2.payment.alipay

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.alipay.sdk.app.PayTask
import com.torlanix.base.config.MarketType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.module.shoppingcart.payment.AliPayService

@StabilityInferred(parameters = 0)
internal class AliPayTask(
    private val activity: Activity,
) {

    // The Alipay SDK classes may be missing at runtime
    private val payTask by lazy {
        try {
            PayTask(activity)
        } catch (e: NoClassDefFoundError) {
            // Debug builds rethrow the error, while release builds get null, so interceptPayUrl
            // then returns false for every URL.
            if (NyConfigV2.isDebug) {
                throw e
            } else {
                null
            }
        }
    }

    /**
     * 攔截 url 判斷是不是需要使用 AliPaySDK 付款
     *  true  使用 AliPaySDK 付款
     *  false 不是需要支付寶付款
     */
    fun interceptPayUrl(
        url: String,
        callBack: (success: Boolean, returnUrl: String) -> Unit
    ): Boolean {
        return payTask?.payInterceptorWithUrl(url, true) { result ->
            val returnCode = AliPayService.AlipayReturnCode.from(result?.resultCode)
            val returnUrl = result?.returnUrl ?: ""
            // Success needs both a non-empty return URL and a SUCCESS code, so a SUCCESS with an
            // empty returnUrl reports false with an empty URL.
            callBack(returnUrl.isNotEmpty() && returnCode == AliPayService.AlipayReturnCode.SUCCESS, returnUrl)
        } ?: false
    }

    companion object {

        fun getInstance(host: Activity): AliPayTask? {
            return if (MarketType.from(NyConfigV2.getMarket()) == MarketType.Hk) {
                AliPayTask(host)
            } else {
                null
            }
        }
    }
}
