/*
 * Declares the product page's loading calls as suspend functions, so each must run in a coroutine
 * and returns its result directly. Sale page ids come as String for the page and its
 * subscriptions, and as Long for reviews and bundles.
 */
package com.torlanix.product

import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import com.torlanix.graphql.api.Android_getBackInStockQuery
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/** What the product page loads (SalePageRepo): the sale page, its side modules and its recommendations. */
interface ISalePageRepo {
    suspend fun fetchRecommendA(salePageWrapper: SalePageWrapper): RecommendProductWrapper

    suspend fun fetchRecommendB(salePageWrapper: SalePageWrapper): RecommendProductWrapper

    suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder

    /**
     * Each entry of the list may be null, as the GraphQL query's type gives it.
     */
    suspend fun queryBackInStockSubscribedBySalePageId(memberCode: String, salePageId: String): List<Android_getBackInStockQuery.SkuList?>

    suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        isBoardModelEnable: Boolean,
        isShowTagCategory: Boolean,
    ): SalePageThirdPartyInfo

    suspend fun fetchMemberCollectionIds(shopId: Int): List<String>

    /**
     * Takes a list of ids, so one call can cover several sale pages.
     */
    suspend fun fetchSalePageComment(shopId: Int, salePageId: List<Long>): SalePageReviewPreview

    suspend fun getStaffBoardCoordinate(requestBody: StaffBoardCoordinateRequestBody): List<StaffBoardCardData>

    /**
     * Keyed by both the sale page and one of its SKUs.
     */
    suspend fun fetchSalePageBundleInfo(salePageId: Long, saleProductSkuId: Long): List<BundleInfoData>
}
