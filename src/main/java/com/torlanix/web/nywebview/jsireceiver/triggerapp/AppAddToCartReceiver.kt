/*
 * Handles a web page's add-to-cart request by calling the shopping cart API on a new
 * main-dispatcher coroutine, then reports the outcome back through the collector instead of
 * returning a value synchronously. The event's fields arrive as strings and are parsed into the
 * request. The page gets SUCCESS or ERROR with a message, and the cart item count is refreshed
 * before a success is emitted.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.data.ReturnCodeType
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiverWithNonSyncReturn
import com.torlanix.nineyiwebview.jsievent.trigger.livebuy.AppAddToCartEvent
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppAddToCartReceiver : JsiEventReceiver<AppAddToCartEvent> by JsiEventReceiverWithNonSyncReturn<AppAddToCartEvent, AppAddToCartResponse>(
    onReceive = { collector, data ->
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val response = try {
                // Missing or unparseable ids become 0, and quantity falls back to 1: quantity "3"
                // sends 3, while "abc" or null sends 1. The request is still made when an id is 0.
                NyShoppingCartApiClient.addToShoppingCartCoroutine(
                    NyConfigV2.getShopId(),
                    data?.salePageId?.toLongOrNull() ?: 0,
                    data?.skuId?.toLongOrNull() ?: 0,
                    data?.quantity?.toIntOrNull() ?: 1,
                    "",
                    0,
                    true,
                    NyConfigV2.getAddToCartSource(),
                    null,
                ).body()
            } catch (e: Exception) {
                // Any exception, including a network failure, turns into a null response, which
                // takes the ERROR branch with an empty message.
                null
            }
            // Only the API5101 return code counts as success; a failed request, a null body or any
            // other code is reported as ERROR.
            if (response?.returnCode == ReturnCodeType.API5101.toString()) {
                // update cart count
                ShoppingCartCountHelper.updateShoppingCartItemCount()
                collector.emit(AppAddToCartResponse(AppAddToCartStatus.SUCCESS, ""))
            } else {
                collector.emit(AppAddToCartResponse(AppAddToCartStatus.ERROR, response?.message ?: ""))
            }
        }
    }
)
