/*
 * Supplies the stock query screen with SKU view data and the stock flag from ProductSkuDataSource,
 * and fetches the city and area list for a shop id read once from NyConfigV2 when the repo is
 * built.
 */
package com.torlanix.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.product.sku.repo.ProductSkuDataSource
import com.torlanix.product.sku.repo.SkuViewInfo

class StoreStockQueryRepo(private val dataSource: ProductSkuDataSource) {
    private val shopId: Int = NyConfigV2.getShopId()

    val skuViewInfo: SkuViewInfo
        get() = dataSource.viewInfo
    fun isStockEnabled() = dataSource.hasSku
    suspend fun fetchCityAreaList(): CityAreaListRoot = WebApiClient.getShopCityAreaList(shopId)
}
