/*
 * Removes from the cart each selected SKU that is missing from the given basket, one request after
 * another, and then calls finishListener. A selected SKU counts as present when a basket entry has
 * the same SKU id and the same itemGroup in its first related item group. Two null itemGroups also
 * match.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage

private suspend fun runRemoveFromBasket(
    needCheckApiFail: Boolean,
    selectedSkuList: List<PromotionEngineCalculateSalePage>,
    atomicBasket: List<PromotionEngineCalculateSalePage>,
    finishListener: OnFetchRemoveFromCartListener
) {
    try {
        selectedSkuList.forEach { selectedSku ->
            // Only items that are no longer in the basket are removed from the cart
            val isRequiredRemove = atomicBasket.find { basketItem ->
                (basketItem.relatedItemGroupEntity?.firstOrNull()?.itemGroup == selectedSku.relatedItemGroupEntity?.firstOrNull()?.itemGroup) &&
                    basketItem.saleProductSKUId == selectedSku.saleProductSKUId
            } == null

            if (isRequiredRemove) {
                // The refresh flag is set before the request, so it stays set even if the removal
                // fails.
                ShoppingCartV2RefreshStatus.setNeedRefresh(true)
                val shopId = NyConfigV2.getShopId()
                WebApiClient.getShoppingCartRemoveItem(
                    shopId,
                    selectedSku.salePageId,
                    selectedSku.saleProductSKUId,
                    0,
                    "",
                    0,
                    selectedSku.relatedItemGroupEntity?.firstOrNull()?.itemGroup
                )
            }
        }
    } catch (t: Throwable) {
        // The first failure stops the loop, and items handled before it remain removed.
        if (needCheckApiFail) {
            ApiErrorHandler.handleError(t)
        }
    } finally {
        // Runs after success, failure or an empty selection, so callers always get onFinish.
        finishListener.onFinish()
    }
}
