// Part of the stand-in shop server (see ShopServer): the cart's regular-order lines (a product with a
// RegularOrder setting), for CartCouponRoutes. An add to cart brings the line's choice (the request's
// optionalInfo: buy type, period, deliveries; InsertItemOption), kept in ShopState.regularCart; the
// cart's answers carry it (the line's RegularOrder shipping type, its periods and setting, the cart's
// SelectedDeliveryPeriodList and SelectedMaxDeliveryCountList); a recalculation or the checkout keeps
// what the app's cart chose.
package com.torlanix.stub.server

import com.google.gson.JsonObject

class RegularOrderCart(private val data: ShopData, private val state: ShopState) {

    /**
     * The choice an add to cart of [skuId] brings, or null for a product sold only once; a regular
     * buy with deliveries out of 2 to the product's most is refused (ApiError) with its message.
     */
    fun choice(request: Request, skuId: Long): ShopState.RegularChoice? {
        val setting = data.productOfSku(skuId)?.regularOrder ?: return null
        val info = request.json?.asJsonObject?.get("optionalInfo")?.takeIf { it.isJsonObject }?.asJsonObject
        val choice = ShopState.RegularChoice(info?.get("deliverPeriod")?.asInt ?: 0,
            info?.get("deliverTimes")?.asInt ?: setting.maxDeliverCount, info?.get("buyType")?.asInt ?: 1)
        if (choice.buyType == 1 && choice.deliveries !in 2..setting.maxDeliverCount) {
            throw ApiError(409, "a regular order takes 2 to ${setting.maxDeliverCount} deliveries")
        }
        return choice
    }

    /** A regular-order line's fields (none for another line); call holding the state's lock. */
    fun lineFields(skuId: Long): Map<String, Any?> {
        val product = data.productOfSku(skuId)!!
        val setting = product.regularOrder ?: return emptyMap()
        val choice = state.regularCart[skuId] ?: ShopState.RegularChoice(0, 0)
        return mapOf(
            "SaleProductShippingTypeDef" to "RegularOrder",
            "DeliveryPeriodList" to setting.periods.map { mapOf("PeriodValue" to it, "PeriodName" to "Every $it days", "PeriodTypeDef" to "Day") },
            "SelectedRegularOrderSetting" to mapOf("MaxDeliverCount" to setting.maxDeliverCount, "DeliverPeriod" to choice.period,
                "OptionEnum" to choice.buyType.toString(), "Provider" to (state.regularOrderProvider ?: setting.provider)),
        )
    }

    /** The cart's chosen periods (0: none yet) and numbers of deliveries of its regular-order lines; call holding the state's lock. */
    fun selectedLists(): Map<String, Any?> {
        val lines = state.cart.keys.filter { data.productOfSku(it)?.regularOrder != null }
            .map { it to (state.regularCart[it] ?: ShopState.RegularChoice(0, 0)) }
        return mapOf(
            "SelectedDeliveryPeriodList" to lines.map { (sku, c) -> mapOf("SaleProductSKUId" to sku, "PeriodValue" to c.period, "PeriodTypeDef" to "Day") },
            "SelectedMaxDeliveryCountList" to lines.filter { it.second.deliveries > 0 }
                .map { (sku, c) -> mapOf("SaleProductSKUId" to sku, "MaxDeliverCount" to c.deliveries) },
        )
    }

    /** Keeps the periods and deliveries that the app's cart [cartData] chose for the regular-order lines still in the cart; call holding the state's lock. */
    fun keep(cartData: JsonObject) {
        state.regularCart.keys.retainAll(state.cart.keys)
        fun chosen(list: String, field: String) = cartData.get(list)?.takeIf { it.isJsonArray }?.asJsonArray
            ?.associate { it.asJsonObject.get("SaleProductSKUId").asLong to it.asJsonObject.get(field).asInt }.orEmpty()
        val periods = chosen("SelectedDeliveryPeriodList", "PeriodValue")
        val counts = chosen("SelectedMaxDeliveryCountList", "MaxDeliverCount")
        state.cart.keys.filter { data.productOfSku(it)?.regularOrder != null }.forEach { sku ->
            val was = state.regularCart[sku] ?: ShopState.RegularChoice(0, 0)
            state.regularCart[sku] = was.copy(period = periods[sku] ?: was.period, deliveries = counts[sku] ?: was.deliveries)
        }
    }
}
