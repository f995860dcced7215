/*
 * Holds the sale page data that a sku selection screen works from. Fixed flags and regular-order
 * settings are derived once at construction. It also keeps a replaceable view info, collection id
 * list and data string that callers update through its methods.
 */
package com.torlanix.product.sku.repo

import android.content.Context
import com.torlanix.data.enumator.SalePageStatus
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

class ProductSkuDataSource(
    salePageWrapper: SalePageWrapper,
    memberCollectionIds: List<String>,
    regularOrderData: SalePageRegularOrder?,
    val context: Context,
    val confirmBehavior: SkuConfirmBehavior,
    val basketItemList: List<PromotionEngineCalculateSalePage>,
    val specChartData: SpecChartData?,
    val analyticsInfo: AddToCartAnalyticsInfo,
) {

    val hasSku = salePageWrapper.hasSKU()
    val isPointsPayProduct = salePageWrapper.isPointsPayProduct
    /**
     * Enum valueOf throws IllegalArgumentException when the status string matches no
     * SalePageStatus name.
     */
    val isNoStart = SalePageStatus.valueOf(salePageWrapper.getStatusDef()) == SalePageStatus.NoStart

    /**
     * Null when there is no regular-order data; otherwise null entries drop out of the period list
     * and missing fields default to an empty list, 0, Nine1 and Regular.
     */
    val regularOrderSetting = regularOrderData?.let { data ->
        SkuRegularOrderSetting(
            deliverPeriodList = data.deliverPeriodList?.filterNotNull() ?: emptyList(),
            maxDeliverCount = data.maxDeliverCount ?: 0,
            regularOrderProvider = data.regularOrderProvider ?: RegularOrderProvider.Nine1,
            regularOrderOption = data.regularOrderOption ?: RegularOrderOption.Regular
        )
    }

    var viewInfo = SkuViewInfo.parse(context, salePageWrapper, memberCollectionIds)
        private set

    fun updateSkuQty(skuQtyList: List<SellingQty>) {
        viewInfo = viewInfo.withSellingQty(skuQtyList)
    }

    /**
     * Starts empty; the constructor's memberCollectionIds only feed the first viewInfo parse.
     */
    var memberCollectionIds: List<String> = listOf()
        private set

    var data: String = ""
        private set

    fun updateData(data: String) {
        this.data = data
    }

    fun updateMemberCollectionIds(list: List<String>) {
        memberCollectionIds = list
    }
}
