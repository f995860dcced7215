/*
 * Finds how many units of a sale page can still be sold and reports one number to the listener. If
 * the first related item group has the rule type "SalepageBundle", it asks the bundle
 * selling-quantity endpoint and reports the lowest SKU quantity. Otherwise it queries the plain
 * selling-quantity list and reports the first entry, or 0 when the list is empty. On failure the
 * listener is not called.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.salepagebundle.SalepageBundleBlock
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity

private suspend fun runGetSellingQtyList(
    needCheckApiFail: Boolean,
    relatedItemEntities: List<RelatedItemGroupEntity>?,
    sellingQty: Long,
    salepageId: Long,
    listener: OnFetchSellingQtyListener
) {
    try {
        // Only the first group decides the path, so a null or empty list goes straight to the
        // plain lookup.
        val ruleTypeDef = relatedItemEntities
            ?.firstOrNull()
            ?.ruleTypeDef

        if (ruleTypeDef == "SalepageBundle") {

            val bundleBlocks: List<SalepageBundleBlock>? = relatedItemEntities
                ?.firstOrNull()
                ?.relatedItems
                ?.map {
                    // Builds one block per related item in that first group. A null SKU id gives
                    // an empty optionalSkuIds list.
                    SalepageBundleBlock(
                        optionalTypeId = it.optionalTypeId,
                        salepageId = it.salePageId,
                        optionalSkuIds = listOfNotNull(it.saleProductSKUId?.toLong())
                    )
                }

            val requestBody = BundleSellingQtyRequest(
                bundleBlocks = bundleBlocks,
                salePageId = sellingQty,
                skuId = salepageId,
                true
            )

            val shopId: Int = NyConfigV2.getShopId()
            val bundleQtyList = FtsApiClient.getSalePageBundleSellingQty(shopId, requestBody)
            // The bundle can only be sold as often as its scarcest SKU allows
            val lowestSellingQty = bundleQtyList.data
                ?.flatMap { it.blockSkuSellingQtyList ?: listOf() }
                ?.minByOrNull { it.sellingQty ?: 0 }
                ?.sellingQty ?: 0

            // Null quantities compare as 0 and are then reported as 0. For example, 5, null and 3
            // pick the null entry, so 0 is sent. Missing data also gives 0.
            listener.onFetchSellingQty(lowestSellingQty)
            return
        }

        // The Long id is narrowed to Int for this request.
        val salePageIds = arrayListOf(salepageId.toInt())
        val skuSellingQtyList = WebApiClient.getSellingQtyListNew(salePageIds)
        if (skuSellingQtyList.isNotEmpty()) {
            // Only the first entry's quantity is used.
            listener.onFetchSellingQty(skuSellingQtyList[0].SellingQty)
        } else {
            listener.onFetchSellingQty(0)
        }
    } catch (t: Throwable) {
        if (needCheckApiFail) {
            ApiErrorHandler.handleError(t)
        }
    }
}
