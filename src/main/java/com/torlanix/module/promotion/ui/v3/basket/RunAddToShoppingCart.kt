/*
 * Adds each promotion basket page to the shopping cart one request at a time, in list order, and
 * passes all unwrapped responses to the listener together. Points-pay pages send the PointsPay
 * option type with their pointsPayId, and other pages send Normal with id 0. Any failure ends the
 * loop: requests already sent stay in the cart, and the listener is not called.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.shoppingcart.RelatedItem
import com.torlanix.data.model.shoppingcart.RelatedItemGroup
import com.torlanix.module.promotion.ui.v3.data.AddToCartOptionalType
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.retrofit.unwrapBody

private suspend fun runAddToShoppingCart(
    needCheckApiFail: Boolean,
    data: List<PromotionEngineCalculateSalePage>,
    onFetchAddToCartListener: OnFetchAddToCartListener,
    repo: PromotionBasketRepo
) {
    try {
        // Each suspend call is awaited inside mapIndexed, so requests run in sequence and results
        // keep the order of data. For example, three pages are sent with rowNumber 1, 2 and 3.
        val results = data.mapIndexed { index, page ->
            val rowNumber = index + 1

            val shopId = NyConfigV2.getShopId()
            val optionalTypeDef = if (repo.isPointsPay(page)) {
                AddToCartOptionalType.PointsPay.value
            } else {
                AddToCartOptionalType.Normal.value
            }
            // A points-pay page with a null pointsPayId sends 0.
            val optionalTypeId = if (repo.isPointsPay(page)) { page.pointsPayId ?: 0 } else { 0 }
            val imageUrlSize = NyConfigV2.getStoreId()

            // Each related item's quantity is mustQty times the page quantity, so mustQty 2 and
            // qty 3 sends 6, and a null mustQty sends 0. A page without related item groups sends
            // null.
            val responseBody = NyShoppingCartApiClient.addToShoppingCartSuspend(
                shopId,
                page.salePageId,
                page.saleProductSKUId,
                page.qty,
                optionalTypeDef,
                optionalTypeId,
                false,
                imageUrlSize,
                null,
                page.relatedItemGroupEntity?.map { RelatedItemGroup(it.relatedItems?.map { RelatedItem(it.optionalTypeDef, it.optionalTypeId, (it.mustQty ?: 0) * page.qty, it.saleProductSKUId, it.salePageId) }, it.ruleTypeDef) },
                rowNumber
            )

            unwrapBody(responseBody)
        }

        onFetchAddToCartListener.onFetchAddToCart(results)
    } catch (t: Throwable) {
        // When needCheckApiFail is false, the error is swallowed without any callback.
        if (needCheckApiFail) {
            ApiErrorHandler.handleError(t)
        }
    }
}
