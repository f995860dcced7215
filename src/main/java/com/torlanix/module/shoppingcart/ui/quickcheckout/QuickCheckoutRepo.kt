/*
 * Fetches quick-checkout order info, converts it into an OrderInfoWrapper and keeps the raw "Data"
 * JSON so it can be sent back when requesting the payment URL. That shared orderData means
 * fetchOrderInfo must finish before fetchQuickCheckoutPayment is called.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import org.json.JSONObject

class QuickCheckoutRepo {
    // Raw "Data" JSON of the last fetched order info, sent back when requesting the payment
    private var orderData = ""

    suspend fun fetchOrderInfo(serviceType: String,
        promoCode:String,
        promoCodePoolGroupId:String
    ):OrderInfoWrapper{
       val response = WebApiClient.getQuickCheckoutOrderInfo(NyConfigV2.getShopId(),
            NyConfigV2.getVersionName(), serviceType, promoCode, promoCodePoolGroupId, NyConfigV2.getCouponQueryType())
        val dataStr = TorlaNixWSConfig.gson.toJson(response)
        // The response is re-serialized with Gson and read as a JSONObject; get throws a
        // JSONException if the "Data" key is absent.
        orderData = JSONObject(dataStr).get("Data").toString()
        val data= TorlaNixWSConfig.gson.fromJson(dataStr, QuickCheckoutOderInfo::class.java)
        return OrderInfoDataTransfer(data).toOrderInfoWrapper()
    }

    suspend fun fetchPxPayPlusUpgradeStatus(): Boolean {
        // A missing data object gives false.
        return WebApiClient.fetchPxPayPlusUpgradeStatus(NyConfigV2.getShopId()).data?.isUpgradeToPXPayPlus ?: false
    }

    suspend fun fetchQuickCheckoutPayment(): QuickCheckoutPayment {
        return  WebApiClient.requestQuickCheckoutPaymentUrl(QuickCheckoutRequestBody(orderData))
    }
}
