/*
 * Keeps the pending payment JSON in memory and posts trade orders to the cart API, turning a
 * missing response body into a result with three empty strings.
 */
package com.torlanix.module.shoppingcart.ui.payready

import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

class PayReadyRepo {
    var payData = ""

    suspend fun sendTradeOrder(payProcessDataJson: String): SendTradeOrderResult {
        return NyShoppingCartApiClient.sendTradeOrder(payProcessDataJson).body()
            ?: SendTradeOrderResult("", "", "")
    }
}
