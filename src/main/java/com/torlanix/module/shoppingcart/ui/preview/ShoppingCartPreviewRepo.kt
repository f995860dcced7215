/*
 * Loads cart preview entries for the configured shop and maps each to a wrapper of its type string
 * and picture URLs.
 */
package com.torlanix.module.shoppingcart.ui.preview

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2

class ShoppingCartPreviewRepo {
    suspend fun fetchShoppingCartPreviewData(): List<ShoppingCartPreviewWrapper> {
        val shopId = NyConfigV2.getShopId()
        val response = WebApiClient.getShoppingCartPreviewTypeMapping2(shopId)
        // Any null response, body or data gives an empty list, and a null type falls back to the
        // UnKnown value.
        return response?.body()?.data?.map {
            val previewType = it.previewType ?: ShoppingCartPreviewType.UnKnown.value
            val previewHint = it.salePageList?.map {
                ProductDetail(picUrl = it.picUrl ?: "")
            } ?: emptyList()
            ShoppingCartPreviewWrapper(previewType, previewHint)
        } ?: emptyList()
    }
}
