package com.torlanix.product

import com.torlanix.data.bffmodel.salepage.SalePageAdditionalInfo
import com.torlanix.data.bffmodel.salepage.SalePageHotList
import com.torlanix.data.bffmodel.salepage.SalePageRelatedCategoryData
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.RelatedBrandInfo
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.product.data.SpecChartViewData

/** One product page as SalePageRepo.querySalePage combines its three queries (main, extra, real-time). */
data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val additionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateTitles: List<String>,
    val realTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val relatedCategoryData: SalePageRelatedCategoryData?,
    val relatedBrandList: List<RelatedBrandInfo>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
    val specChartViewData: SpecChartViewData?,
    val addOnsInfo: SalePageAddOnsInfo,
)
