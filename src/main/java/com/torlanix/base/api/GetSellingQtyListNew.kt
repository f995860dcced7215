/*
 * Posts a list of SKU ids to the web API and returns the selling quantities it reports.
 */
package com.torlanix.base.api

import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepage.SkuPostRawData
import com.torlanix.retrofit.unwrapBody

internal suspend fun getSellingQtyListNew(listOfSkuId: List<Int>): ArrayList<SellingQty> {

    // WebApiClient.toSkuList converts the ids, and SkuPostRawData wraps the result as the request
    // body.
    val skuRawData =
        SkuPostRawData(WebApiClient.toSkuList(listOfSkuId))
    return WebApiClient.webApiService.getSellingQtyListNew(skuRawData)
        .unwrapBody()
}
