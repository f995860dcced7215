package com.torlanix.product.data

import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery

/**
 * Listing additional info of a sale page: loyalty point exclusion, the promotions it takes part in
 * and its spec chart.
 */
data class SalePageListingAdditionalInfo(
    val isLoyaltyPointExcluded: Boolean,
    val promotionInfoList: List<PromotionInfo>,
    val specChartData: SpecChartData?
) {
    companion object {
        /**
         * Maps the answer of android_salePageListingAdditionalInfo; missing parts give no
         * exclusion, no promotions and no spec chart.
         */
        @JvmStatic
        fun parse(data: Android_salePageListingAdditionalInfoQuery.Data?): SalePageListingAdditionalInfo {
            val info = data?.salePage?.salePageListingAdditionalInfo
            return SalePageListingAdditionalInfo(
                info?.isLoyaltyPointExcluded ?: false,
                info?.promotionInfoList?.map { promotion ->
                    PromotionInfo(
                        promotion?.id?.toLong() ?: 0L,
                        SalePagePromotion.from(promotion?.promotionType),
                        promotion?.label ?: "",
                        promotion?.memberCollectionId ?: ""
                    )
                } ?: emptyList(),
                info?.specChartData?.let {
                    SpecChartData(it.title, it.specChartId, it.specChartVersion)
                }
            )
        }
    }
}
