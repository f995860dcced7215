/*
 * Loads and assembles everything a sale page shows: GraphQL queries for main, extra and realtime
 * data, FTS REST calls for reviews, staff boards and bundles, and the recommendation and spec
 * chart repositories. querySalePage is the main path. It runs three queries one after another,
 * maps the raw query types into page models and returns one SalePageDataHolder. The repo shares a
 * multi product card data source with its callers: querySalePage writes add-ons into it, and the
 * update, get and clear methods read and write the same store. GraphQL errors become exceptions
 * carrying display codes, while review, board and quantity calls fall back to empty results.
 */
package com.torlanix.product

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.category.OrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.salepage.SKUSellingQtyResponse
import com.torlanix.data.bffmodel.salepage.SalePageAdditionalInfo
import com.torlanix.data.bffmodel.salepage.SalePageHotInfo
import com.torlanix.data.bffmodel.salepage.SalePageHotList
import com.torlanix.data.bffmodel.salepage.SalePageLayoutTemplateResponse
import com.torlanix.data.bffmodel.salepage.SalePageMainInfoResponse
import com.torlanix.data.bffmodel.salepage.SalePageRealTimeDataResponse
import com.torlanix.data.bffmodel.salepage.SalePageRelatedCategoryData
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.salepagebundle.SalepageBundleBlock
import com.torlanix.data.model.salepage.BundleBlock
import com.torlanix.data.model.salepage.BundleInfoResponse
import com.torlanix.data.model.salepage.SalePageCommentRequestBody
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import com.torlanix.graphql.api.Android_getBackInStockQuery
import com.torlanix.graphql.api.Android_getStaffBoardListQuery
import com.torlanix.graphql.api.Android_salePageQuery
import com.torlanix.graphql.api.Android_salePage_extraQuery
import com.torlanix.graphql.api.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.RelatedBrandInfo
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.product.data.SalePagePromotion
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.retrofit.graphql.unwrapPythiaData
import com.torlanix.retrofit.unwrapBody
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import retrofit2.Response

@StabilityInferred(parameters = 0)
class SalePageRepo(
    private val multiProductCardDataSource: ProductPageMultiProductCardDataSource,
    private val recommendARepo: ProductPageRecommendARepo,
    private val recommendBRepo: ProductPageRecommendBRepo,
    private val productSpecChartRepo: ProductSpecChartRepo,
) : ISalePageRepo {

    /**
     * The entry names match the string codes read from the GraphQL error extensions in
     * buildErrorException.
     */
    enum class SalePageErrorCode {
        SALEPAGE_MAIN_INFO_ERROR,
        SALEPAGE_SUB_INFO_ERROR,
        SALEPAGE_MAIN_NOT_ON_SALE,
        FETCH_API_ERROR,
        CACHE_ERROR
    }

    var recommendProductWrapperA = RecommendProductWrapper()
    var recommendProductWrapperB = RecommendProductWrapper()
    //region Recommend
    val isRecommendAAvailable: Boolean
        get() = recommendARepo.isSdkAvailable

    /**
     * Both availability flags are read live from the repositories' SDK state on every access, not
     * cached here.
     */
    val isRecommendBAvailable: Boolean
        get() = recommendBRepo.isSdkAvailable

    /**
     * Get Recommend A Product list.
     * @param salePageWrapper
     * @return Recommend product a list
     */
    override suspend fun fetchRecommendA(salePageWrapper: SalePageWrapper): RecommendProductWrapper {
        // Delegates fully to the A repository, so any failure handling is whatever that repository
        // does.
        return recommendARepo.getRecommendProducts(salePageWrapper)
    }

    /**
     * Get Recommend B Product list.
     * @param salePageWrapper
     * @return Recommend product b list
     */
    override suspend fun fetchRecommendB(salePageWrapper: SalePageWrapper): RecommendProductWrapper {
        return recommendBRepo.getRecommendProducts(salePageWrapper)
    }
    //endregion

    /**
     * GraphQL query salepage info, extra data and realtime info, then combine them.
     */
    override suspend fun querySalePage(shopId: Int, salePageId: String): SalePageDataHolder {
        // The three queries run in sequence, not concurrently. An error in any of them is thrown
        // through the query's error handler, so nothing is assembled unless all three succeed.
        val salePageInfoData = querySalePageInfo(shopId, salePageId)
        val extraData = querySalePageExtra(shopId, salePageId)
        val realtimeInfoData = querySalePageRealtimeInfo(shopId, salePageId)

        // Yields an empty-data SalePageV2Info unless both the main query and the extra query
        // return mainInfo.
        val salePageV2Info = toSalePageV2Info(salePageInfoData.salePage?.mainInfo, extraData.salePage?.mainInfo)
        val additionalInfo = SalePageAdditionalInfo(extraData.salePage?.subInfo)
        val hotList = SalePageHotList(extraData.salePage?.hotList)
        val layoutTemplates = toLayoutTemplates(extraData.salePage?.layoutTemplate?.filterNotNull() ?: emptyList())
        // Missing realtime data becomes a default SalePageRealTimeData rather than null, so
        // callers don't need a null check.
        val realTimeData = realtimeInfoData.salePage?.realTimeData?.let { toSalePageRealTimeData(it) }
            ?: SalePageRealTimeData()
        val sellingQty = toSellingQty(realtimeInfoData.salePage?.sellingQty?.filterNotNull())
        // Regular-order settings are only parsed when the checker recognises the main list as a
        // regular-order page; otherwise regularOrder stays null.
        val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(salePageV2Info.data.majorList)) {
            SalePageRegularOrder.from(extraData.salePage?.regularSalePageSetting)
        } else {
            null
        }
        val relatedCategory = SalePageRelatedCategoryData.from(extraData.salePage?.salePageRelatedCategory)
        // A brand tag is kept only when both name and tagKey are non-empty. For example, name "A"
        // with tagKey "" is dropped, and a null tag is dropped as well.
        val relatedBrands = extraData.salePage?.salePageRelatedProductBrand?.productBrandTags?.mapNotNull { tag ->
            if (!tag?.name.isNullOrEmpty() && !tag?.tagKey.isNullOrEmpty()) {
                RelatedBrandInfo(tag?.tagKey ?: "", tag?.name ?: "")
            } else {
                null
            }
        } ?: emptyList()
        val specChartData = extraData.salePage?.salePageListingAdditionalInfo?.specChartData
        // Makes a separate network call through the spec chart repository; it returns null when
        // the chart id or version is missing.
        val specChartContent = getSpecChartHTMLContent(specChartData, shopId)

        val listingAdditionalInfo = SalePageListingAdditionalInfo(
            extraData.salePage?.salePageListingAdditionalInfo?.isLoyaltyPointExcluded ?: false,
            extraData.salePage?.salePageListingAdditionalInfo?.promotionInfoList?.map { promotion ->
                PromotionInfo(
                    promotion?.id?.toLong() ?: 0L,
                    SalePagePromotion.from(promotion?.promotionType),
                    promotion?.label ?: "",
                    promotion?.memberCollectionId ?: ""
                )
            } ?: emptyList(),
            extraData.salePage?.salePageListingAdditionalInfo?.specChartData?.let {
                // The reduced SpecChartData is kept only when the extra query returned chart data;
                // otherwise this argument is null.
                SpecChartData(it.title, it.specChartId, it.specChartVersion)
            }
        )
        val specChartViewData = SpecChartViewData.from(specChartData, specChartContent)
        val addOnsInfo = SalePageAddOnsInfo(
            extraData.salePage?.salePageListingAddOnsInfo?.addOnsProducts?.filterNotNull()
                ?.map { AddOnsProduct.from(it) } ?: emptyList(),
            extraData.salePage?.salePageListingAddOnsInfo?.totalCount ?: 0
        )
        // Side effect on the shared data source: the add-ons products are pushed there before
        // returning, so later product card reads see this page's add-ons.
        multiProductCardDataSource.updateAddOnsProducts(addOnsInfo.addOnsProducts)
        return SalePageDataHolder(
            salePageV2Info,
            additionalInfo,
            hotList,
            layoutTemplates,
            realTimeData,
            sellingQty,
            regularOrder,
            relatedCategory,
            relatedBrands,
            listingAdditionalInfo,
            specChartViewData,
            addOnsInfo
        )
    }

    /**
     * GraphQL query salepage extra data.
     */
    private suspend fun querySalePageExtra(shopId: Int, salePageId: String): Android_salePage_extraQuery.Data {
        // The fixed arguments are passed positionally, so their order must follow the generated
        // query constructor.
        val param = Android_salePage_extraQuery(
            shopId,
            salePageId,
            SalePageSourceType.AndroidApp,
            Optional.Present(OrderByEnum.c.orderType),
            "MobileHome",
            "SpItemAd",
            Optional.Present("ShopCategory"),
            NyConfigV2.getSalePageExtraParam(),
            Optional.Present(PromotionSourcePageType.SalePage)
        )
        // Any GraphQL error is turned into an exception with a BFF display code and thrown, which
        // aborts querySalePage.
        return unwrapPythiaData(GraphQLApiClient.executePersistedQuery(param)) { errors, _ ->
            val exception = buildErrorException(errors)
            throw exception
        }
    }

    /**
     * GraphQL query salepage main info.
     */
    private suspend fun querySalePageInfo(shopId: Int, salePageId: String): Android_salePageQuery.Data {
        val param = Android_salePageQuery(
            shopId = shopId,
            salePageId = salePageId,
            source = SalePageSourceType.AndroidApp
        )
        return unwrapPythiaData(GraphQLApiClient.executePersistedQuery(param)) { errors, _ ->
            val exception = buildErrorException(errors)
            throw exception
        }
    }

    /**
     * GraphQL query back in stock.
     */
    override suspend fun queryBackInStockSubscribedBySalePageId(
        memberCode: String,
        salePageId: String
    ): List<Android_getBackInStockQuery.SkuList?> {
        // The shop id comes from the global config, not from a parameter, unlike the other sale
        // page queries.
        val param = Android_getBackInStockQuery(
            NyConfigV2.getShopId(),
            memberCode,
            salePageId
        )
        // Errors throw; when the response has no backInStock, subscribedSku or skuList, the result
        // is an empty list.
        return unwrapPythiaData(GraphQLApiClient.executeQuery(param)) { errors, _ ->
            val exception = buildErrorException(errors)
            throw exception
        }.backInStock?.subscribedSku?.skuList ?: emptyList()
    }

    /**
     * GraphQL query salepage realtime info.
     */
    private suspend fun querySalePageRealtimeInfo(shopId: Int, salePageId: String): Android_salePage_realtime_infoQuery.Data {
        val param = Android_salePage_realtime_infoQuery(
            shopId = shopId,
            salePageId = salePageId,
            source = SalePageSourceType.AndroidApp
        )
        return unwrapPythiaData(GraphQLApiClient.executeQuery(param)) { errors, _ ->
            val exception = buildErrorException(errors)
            throw exception
        }
    }

    /**
     * GraphQL query salepage board module info.
     */
    private suspend fun querySalePageBoardModule(shopId: Int, salePageId: String): List<StaffBoardCardData> {
        // Filters the staff board works down to the single given sale page id.
        val param = Android_getStaffBoardListQuery(
            shopId,
            Optional.Present(PagingInput(Optional.Absent, 0)),
            Optional.Present(PagingInput(Optional.Present(15), 0)),
            Optional.Present(
                listOf(WorkFilterInput("salePageId", listOf(salePageId), WorkFilterType.Single))
            )
        )
        // The error lambda does nothing, so GraphQL errors are not turned into exceptions here;
        // the nullable-receiver extension maps absent data to an empty list.
        return unwrapPythiaData(GraphQLApiClient.executePersistedQuery(param)) { _, _ -> }
            .toStaffBoardCards()
    }

    /**
     * GraphQL query salepage smart tag info.
     */
    private suspend fun querySalePageSmartTagModule(shopId: Int, salePageId: String): SalePageSmartTagData {
        val param = Android_smartTagDataQuery(
            shopId,
            SmartTagPageType.SalePage,
            salePageId,
            true
        )
        // Errors are ignored as in the board query. A missing page is replaced by an empty page,
        // so the result is never null.
        val page = unwrapPythiaData(GraphQLApiClient.executePersistedQuery(param)) { _, _ -> }
            .smartTag.page ?: Android_smartTagDataQuery.Page(emptyList(), Android_smartTagDataQuery.ProductInfo(emptyList(), null))

        return SalePageSmartTagData(page)
    }

    /**
     * GraphQL query third party module.
     */
    override suspend fun querySalePageThirdPartyInfo(
        shopId: Int,
        salePageId: String,
        isBoardModelEnable: Boolean,
        isShowTagCategory: Boolean
    ): SalePageThirdPartyInfo {
        // Each module is queried only when its flag is set, so turning off a flag skips that
        // network call entirely.
        val staffBroadInfo = if (isBoardModelEnable) {
            querySalePageBoardModule(shopId, salePageId)
        } else {
            emptyList()
        }
        val smartTagInfo = if (isShowTagCategory) {
            querySalePageSmartTagModule(shopId, salePageId)
        } else {
            SalePageSmartTagData(emptyList(), emptyList())
        }
        return SalePageThirdPartyInfo(
            staffBroadInfo,
            smartTagInfo,
        )
    }

    /**
     * 查詢會員收藏id列表.
     *
     * @return 會員收藏id列表
     */
    override suspend fun fetchMemberCollectionIds(shopId: Int): List<String> {
        // A new MemberCollectionRepo is created on each call, and the shop id argument is not
        // passed to it.
        val memberCollectionRepo = MemberCollectionRepo()
        return memberCollectionRepo.fetchMemberCollectionIds()
    }

    /**
     * Get Sale Page Comment.
     */
    override suspend fun fetchSalePageComment(shopId: Int, salePageId: List<Long>): SalePageReviewPreview {
        val response = try {
            // Requests a fixed preview of the first page; the count is sent as a Double, as the
            // request body takes it.
            val fetchCount = 4.0
            val pageNo = 0
            val salePageSource = 2
            val body = SalePageCommentRequestBody(shopId, salePageId, fetchCount, pageNo, salePageSource)
            FtsApiClient.getSalePageCommentList(shopId, body)
        } catch (e: Exception) {
            // A network or client exception returns the no-preview result right away instead of
            // throwing.
            return SalePageReviewPreview.noPreview()
        }

        return try {
            // The status code is compared ignoring case, so "success" also counts. A null code,
            // any other code, or a failure while mapping the data gives no preview.
            if (response.code?.equals("Success", ignoreCase = true) == true) {
                SalePageReviewPreview.from(response.data)
            } else {
                SalePageReviewPreview.noPreview()
            }
        } catch (e: Exception) {
            SalePageReviewPreview.noPreview()
        }
    }

    /**
     * Get Staff Board Coordinate.
     */
    override suspend fun getStaffBoardCoordinate(requestBody: StaffBoardCoordinateRequestBody): List<StaffBoardCardData> {
        val response = try {
            // Both the request and the item mapping fall back to an empty list on any exception,
            // so callers never see a failure from this method.
            FtsApiClient.getStaffBoardCoordinate(requestBody)
        } catch (e: Exception) {
            return emptyList()
        }

        return try {
            response.item.filterNotNull().map { StaffBoardCardData.of(it) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Get salePage Bundle info.
     * @param salePageId
     * @param saleProductSkuId
     * @return List<BundleInfoData>
     *
     * BundleApi Error -> throw BundleApiErrorException
     * 1. NetWorkError
     * 2. httpCode not in 200~299 || body response code != Success
     */
    @Throws(BundleApiErrorException::class)
    override suspend fun fetchSalePageBundleInfo(salePageId: Long, saleProductSkuId: Long): List<BundleInfoData> {
        try {
            val response = FtsApiClient.getSalePageBundleInfo(NyConfigV2.getShopId(), salePageId)
            // The || short-circuits, so the body code is only checked for 2xx responses. A null
            // body code compares as null rather than false, so it is not treated as an error.
            if (response.code() !in 200..299 || response.unwrapBody().code?.equals("Success", ignoreCase = true) == false) {
                throw BundleApiErrorException(mapBundleErrorCode(response))
            }

            // Read again from the same response after validation; the quantity lookup needs the
            // raw blocks before they are converted.
            val bundleInfoData = response.unwrapBody().data?.bundleBlocks
            val blockQtyMap = getBundleBlockQtyMap(salePageId, saleProductSkuId, bundleInfoData)
            // Blocks with a null blockId, or whose id is missing from the quantity map, get a null
            // sellingQty.
            return bundleInfoData
                ?.map { data ->
                    data.copy(sellingQty = data.blockId?.let { blockQtyMap[it] })
                }?.map {
                    BundleInfoData.of(it)
                } ?: emptyList()
        } catch (e: Exception) {
            // Errors with an already mapped code are rethrown unchanged. Anything else, such as a
            // network error or a parse failure, becomes serial "99".
            throw when (e) {
                is BundleApiErrorException -> e
                else -> BundleApiErrorException(buildFtsErrorCode("99"))
            }
        }
    }

    /**
     * Maps a bundle response to an FTS display code. A 2xx body code "InvalidBlock" gives "04",
     * and an unknown body code gives "99". Without a 2xx status, 404 gives "97", 503 gives "98"
     * and 302 gives "99".
     */
    private fun mapBundleErrorCode(apiResponse: Response<BundleInfoResponse>): String {
        // errorCode http代碼 200 - 299 時才讀 error code，否則轉換為 http 錯誤代碼
        return if (apiResponse.code() in 200..299) {
            buildFtsErrorCode(
                when (apiResponse.unwrapBody().code) {
                    "InvalidShop" -> "01"
                    "InvalidMainSalepage" -> "02"
                    "InvalidSubSalepage" -> "03"
                    "InvalidBlock" -> "04"
                    "InvalidSaleProductSku" -> "05"
                    else -> "99"
                }
            )
        } else {
            buildFtsErrorCode(
                when (apiResponse.code()) {
                    in 400..499 -> "97"
                    in 500..599 -> "98"
                    else -> "99"
                }
            )
        }
    }

    /**
     * update recommend products or sale pages.
     */
    fun updateSalePageShortList(list: List<SalePageShort>) {
        // Replaces the list in the shared data source directly, not through an update method as
        // the other setters do.
        multiProductCardDataSource.salePageShortList = list
    }

    /**
     * This and the methods below only delegate to the shared data source, where the product card
     * state lives between calls.
     */
    fun updateProductCards(list: List<ProductCardEntity>) {
        multiProductCardDataSource.updateProductCards(list)
    }

    /**
     * update recommend products or sale pages hot info data.
     */
    fun updateSalePageHotInfo(list: List<SalePageHotInfo>) {
        multiProductCardDataSource.updateSalePageHotInfo(list)
    }

    /**
     * Returns cards paired with an Int, as supplied by the data source's A list; B mirrors it.
     */
    fun getProductCardsA(): List<Pair<Int, ProductCardEntity>> {
        return multiProductCardDataSource.getProductCardsA()
    }

    fun getProductCardsB(): List<Pair<Int, ProductCardEntity>> {
        return multiProductCardDataSource.getProductCardsB()
    }

    /**
     * Clears the shared store, so later getProductCardsA and B calls see only what is added
     * afterwards.
     */
    fun clearProductCards() {
        multiProductCardDataSource.clearProductCards()
    }

    fun updateSalePageStrings(data: List<String>) {
        multiProductCardDataSource.updateSalePageStrings(data)
    }

    /**
     * 確認每個 Bundle block 的第一個 salepage scope 是否皆最多只有一個 sku。
     *
     * @return Boolean
     */
    private fun hasSingleSkuBundleBlocks(bundleInfoData: List<BundleBlock>?): Boolean {
        // Only the first sale page scope of each block is checked. A block with no scope or no
        // skuInfo counts as 0 skus. A null or empty list gives true.
        bundleInfoData?.forEach {
            // Example: first-scope sku counts [1, 2] return false at the second block; [1, 0]
            // returns true.
            if ((it.salepageScopes?.firstOrNull()?.skuInfo?.count() ?: 0) > 1) {
                return false
            }
        }
        return true
    }

    /**
     * 查詢各 bundle block 的可購買數量。
     *
     * @param salePageId
     * @param saleProductSkuId
     * @param bundleInfoData
     * @return Map<Long, Int> block 對應其 sku 中最大的可購買數量
     */
    private suspend fun getBundleBlockQtyMap(
        salePageId: Long,
        saleProductSkuId: Long,
        bundleInfoData: List<BundleBlock>?
    ): Map<Long, Int> {
        // Each block is described by its first scope only: its sale page id and its sku ids. Other
        // scopes are not sent.
        val sunInfo = bundleInfoData?.map {
            SalepageBundleBlock(
                it.blockId,
                it.salepageScopes?.firstOrNull()?.salepageId,
                it.salepageScopes?.firstOrNull()?.skuInfo?.map { info -> info.skuId }
            )
        }
        val requestBody = BundleSellingQtyRequest(
            sunInfo,
            salePageId,
            saleProductSkuId,
            hasSingleSkuBundleBlocks(bundleInfoData)
        )

        // A failed request gives an empty map, so fetchSalePageBundleInfo still returns blocks,
        // with null quantities.
        val response = try {
            FtsApiClient.getSalePageBundleSellingQty(
                NyConfigV2.getShopId(),
                requestBody
            )
        } catch (e: Exception) {
            return emptyMap()
        }

        return try {
            // Entries with a null blockId are dropped before the !! so the assertion holds. Each
            // block maps to its highest sku quantity, with null counting as 0. For example, [3,
            // null, 7] gives 7, and an empty or null list gives 0.
            response.data?.filter { it.blockId != null }?.associate {
                it.blockId!! to (it.blockSkuSellingQtyList?.maxByOrNull { item -> item.sellingQty ?: 0 }?.sellingQty ?: 0)
            } ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * 取得規格表 HTML 內容，缺少規格表資料時回傳 null。
     */
    private suspend fun getSpecChartHTMLContent(
        specChartData: Android_salePage_extraQuery.SpecChartData?,
        shopId: Int
    ): String? {
        // Returns null early when the chart data, its id or its version is missing, so the
        // repository is only asked with complete keys.
        if (specChartData == null) {
            return null
        }
        val specChartId = specChartData.specChartId
        val specChartVersion = specChartData.specChartVersion
        if (specChartId == null || specChartVersion == null) {
            return null
        }
        // Null also results when the repository returns no response or no data.
        return productSpecChartRepo.fetchSpecChart(shopId, specChartId, specChartVersion)?.data?.content
    }

    private fun toLayoutTemplates(data: List<Android_salePage_extraQuery.LayoutTemplate>): ArrayList<String> {
        return SalePageLayoutTemplateResponse(data).getLayoutTemplates()
    }

    private fun toSalePageRealTimeData(data: Android_salePage_realtime_infoQuery.RealTimeData): SalePageRealTimeData {
        val response = SalePageRealTimeDataResponse(data)
        return SalePageRealTimeData(response)
    }

    private fun toSalePageV2Info(
        data: Android_salePageQuery.MainInfo?,
        extraMainInfoData: Android_salePage_extraQuery.MainInfo?
    ): SalePageV2Info {
        // Both parts are required. If either query lacks mainInfo, Data is built from a null
        // response.
        val response = if (data != null && extraMainInfoData != null) {
            SalePageMainInfoResponse(data, extraMainInfoData)
        } else {
            null
        }
        val info = SalePageV2Info()
        // Always returns a fresh info object whose data field has been set, even when the response
        // is null.
        info.data = com.torlanix.data.model.salepagev2info.Data(response)
        return info
    }

    private fun Android_getStaffBoardListQuery.Data?.toStaffBoardCards(): List<StaffBoardCardData> {
        // Only works from the first board are used; any missing level in the chain gives an empty
        // list.
        return this?.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works?.map { StaffBoardCardData.of(it) } ?: emptyList()
    }

    private fun toSellingQty(data: List<Android_salePage_realtime_infoQuery.SellingQty>?): Int {
        // A null list gives 0; otherwise the quantity comes from SKUSellingQtyResponse.
        return data?.let { SKUSellingQtyResponse(it).getSellingQty() } ?: 0
    }

    private fun buildErrorException(errors: List<Error>): Exception {
        // Only the first error is looked at. Its "code" extension chooses the display serial.
        val errorCode = errors[0].extensions?.get("code") as String?
        val errorMessage = errors[0].message
        return when (errorCode) {
            "SALEPAGE_MAIN_INFO_ERROR" -> Exception(buildBffErrorCode("01"))
            "SALEPAGE_SUB_INFO_ERROR" -> Exception(buildBffErrorCode("02"))
            "SALEPAGE_MAIN_NOT_ON_SALE" -> Exception(buildBffErrorCode("05"))
            "FETCH_API_ERROR" -> if (errorMessage.contains("timeout")) {
                Exception(buildBffErrorCode("03"))
            } else {
                Exception(buildBffErrorCode("04"))
            }
            "CACHE_ERROR" -> Exception(buildBffErrorCode("98"))
            // A missing code gives an exception whose message is "99" itself, without going
            // through buildBffErrorCode.
            null -> Exception("99")
            else -> Exception(buildBffErrorCode("99"))
        }
    }

    /**
     * Same format as buildBffErrorCode except for the host, so display codes from the REST calls
     * can be told apart from GraphQL ones.
     */
    private fun buildFtsErrorCode(errorSerial: String): String {
        return ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.FTS,
            "001",
            errorSerial,
            ErrorDisplayCodeUtil.Page.SalePage
        )
    }

    private fun buildBffErrorCode(errorSerial: String): String {
        return ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.BFF,
            "001",
            errorSerial,
            ErrorDisplayCodeUtil.Page.SalePage
        )
    }
}
