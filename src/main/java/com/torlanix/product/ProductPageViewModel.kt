/*
 * Loads a product sale page for the screen and publishes the result through LiveData events.
 * callSalePageApi runs every repository query in one coroutine, in order: sale page, third-party
 * info, staff-board coordinates, member collection ids, bundle info and review preview. It then
 * emits one finished event with everything combined and fetches the two recommendation sets. The
 * repository is the shared state: it holds the product cards and recommendation wrappers, and the
 * getters read them live. Any thrown error stops the remaining steps and is routed to exactly one
 * of two error events.
 */
package com.torlanix.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.bffmodel.salepage.SalePageAdditionalInfo
import com.torlanix.data.bffmodel.salepage.SalePageHotInfo
import com.torlanix.data.bffmodel.salepage.SalePageHotList
import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.staffboard.Query
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import com.torlanix.product.data.BundleInfoData
import com.torlanix.product.data.RelatedBrandInfo
import com.torlanix.product.data.SalePageAddOnsInfo
import com.torlanix.product.data.SalePageListingAdditionalInfo
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import kotlinx.coroutines.launch

class ProductPageViewModel(
    val repo: SalePageRepo,
) : ViewModel() {

    // ids of the SKUs subscribed for back-in-stock alerts
    private val templateTitlesLiveData by lazy { MutableLiveData<List<String>>(emptyList()) }
    /**
     * Keeps the non-null ids of the returned list in templateTitlesLiveData. On failure the error
     * goes to ApiErrorHandler and the previous list stays, starting from the empty list set at
     * creation.
     */
    fun callBffSubscribedBackInStockAlert(memberCode: String, salePageId: String) {
        viewModelScope.launch {
            try {
                val skuList = repo.queryBackInStockSubscribedBySalePageId(memberCode, salePageId)
                // mapNotNull drops both null entries and entries whose id is null, so [a, null,
                // {id=null}] becomes ["a"].
                templateTitlesLiveData.value = skuList.mapNotNull { it?.id }
            } catch (throwable: Throwable) {
                ApiErrorHandler.handleError(throwable)
            }
        }
    }

    // cart badge
    fun refreshShoppingCartCount() {
        // Hands the refresh to the shared helper; no state in this view model changes.
        ShoppingCartCountHelper.updateShoppingCartItemCount(null)
    }

    // sale page loading
    private val salePageInfoErrorEvent by lazy { SingleLiveEvent<Event.OnSalePageInfoError>() }
    /**
     * For any one failure, only one error event fires: a BundleApiErrorException goes here, and
     * every other throwable goes to salePageInfoErrorEvent.
     */
    private val bundleSalePageInfoErrorEvent by lazy { SingleLiveEvent<Event.OnBundleSalePageInfoError>() }
    private val salePageRequestFinishedEvent by lazy { SingleLiveEvent<Event.OnSalePageRequestFinished>() }
    /**
     * Every call is a suspending step inside one try, so a throw at any step skips the rest. No
     * finished event is sent and no recommendations are fetched.
     */
    fun callSalePageApi(shopId: Int, salePageId: String) {
        viewModelScope.launch {
            try {
                // Runs before the first query, so it happens even when a later step throws.
                repo.clearProductCards()
                val salePageDataHolder = repo.querySalePage(shopId, salePageId)

                // Both feature flags are read from config at call time, so a config change takes
                // effect on the next load.
                val thirdPartyInfo = repo.querySalePageThirdPartyInfo(
                    shopId,
                    salePageId,
                    NyConfigV2.getProductPageSettings().isStaffBoardRelatedWorksEnabled(),
                    NyConfigV2.getProductPageSettings().isSmartTagEnabled(),
                )

                // The outfit query runs only when the config check passes; otherwise the event
                // carries an empty list.
                val staffBoardCoordinateItems = if (isStaffBoardOutfitAvailable()) {
                    // The !! relies on isStaffBoardOutfitAvailable having just required the first
                    // outfit entry's merchantId to be non-null and non-empty.
                    val lineId = NyConfigV2.getProductPageSettings().getOutfitMetaDataList().firstOrNull()?.merchantId!!
                    val staffBoardQuery = Query(
                        salepageId = salePageId,
                        merchantId = lineId,
                    )
                    repo.getStaffBoardCoordinate(
                        StaffBoardCoordinateRequestBody(
                            query = staffBoardQuery,
                        ),
                    )
                } else {
                    emptyList()
                }

                // The same ids go to the repository's string update and into the finished event.
                val memberCollectionIds = repo.fetchMemberCollectionIds(shopId)
                repo.updateSalePageStrings(memberCollectionIds)
                // Bundle info is asked for using the first SKU's id. It falls back to 0L when the
                // SKU list is empty or that SKU's SaleProductSKUId is null.
                val bundleInfoList: List<BundleInfoData> = if (salePageDataHolder.salePageV2Info.data.isSalePageBundle) {
                    val firstSalePageSku = salePageDataHolder.salePageV2Info.data.skuPropertySetList.firstOrNull()
                    repo.fetchSalePageBundleInfo(
                        salePageId = salePageDataHolder.salePageV2Info.data.id.toLong(),
                        saleProductSkuId = firstSalePageSku?.SaleProductSKUId?.toLong() ?: 0L,
                    )
                } else {
                    emptyList()
                }

                // A bundle page requests comments for every bundled sale page id: a bundle of
                // pages 11 and 12 sends [11, 12], and an empty bundle list sends an empty list. A
                // normal page sends only its own id.
                val salePageReviewPreview = when (salePageDataHolder.salePageV2Info.data.isSalePageBundle) {
                    true -> repo.fetchSalePageComment(shopId, bundleInfoList.map { it.salePageId })
                    else -> repo.fetchSalePageComment(shopId, listOf(salePageDataHolder.salePageV2Info.data.id.toLong()))
                }

                // Sent before recommendations are fetched, so the page can render without waiting
                // for them. relatedCategoryList becomes an empty list when relatedCategoryData or
                // its allCategories is null.
                salePageRequestFinishedEvent.setValue(
                    Event.OnSalePageRequestFinished(
                        salePageWrapper = SalePageWrapper(
                            salePageDataHolder.salePageV2Info,
                            salePageDataHolder.realTimeData,
                        ),
                        layoutTemplateTitles = salePageDataHolder.layoutTemplateTitles,
                        salePageHotList = salePageDataHolder.salePageHotList,
                        staffBoardRelatedWorks = thirdPartyInfo.staffBoardRelatedWorks,
                        smartTagInfo = thirdPartyInfo.smartTagInfo,
                        salePageReviewPreview = salePageReviewPreview,
                        additionalInfo = salePageDataHolder.additionalInfo,
                        stockQty = salePageDataHolder.stockQty,
                        regularOrder = salePageDataHolder.regularOrder,
                        relatedCategoryList = salePageDataHolder.relatedCategoryData?.allCategories.orEmpty(),
                        relatedBrandList = salePageDataHolder.relatedBrandList,
                        memberCollectionIds = memberCollectionIds,
                        salePageListingAdditionalInfo = salePageDataHolder.salePageListingAdditionalInfo,
                        specChartViewData = salePageDataHolder.specChartViewData,
                        addOnsInfo = salePageDataHolder.addOnsInfo,
                        staffBoardCoordinateItems = staffBoardCoordinateItems,
                        bundleInfoData = bundleInfoList,
                    ),
                )
                // Runs inside the same try, so a recommendation failure ends in the catch and
                // fires salePageInfoError after the finished event has already been sent.
                fetchRecommendationProducts(salePageDataHolder)
            } catch (throwable: Throwable) {
                // Every failure reaches ApiErrorHandler first. Only non-bundle failures are also
                // recorded to NyCrashlytics.
                ApiErrorHandler.handleError(throwable)
                if (throwable is BundleApiErrorException) {
                    bundleSalePageInfoErrorEvent.setValue(
                        Event.OnBundleSalePageInfoError(throwable.message),
                    )
                } else {
                    NyCrashlytics.getInstance().recordException(throwable)
                    salePageInfoErrorEvent.setValue(
                        Event.OnSalePageInfoError(throwable.message),
                    )
                }
            }
        }
    }

    // recommendations
    private val recommendFinishedLiveData by lazy { MutableLiveData<Event.OnRecommendProductRequestFinished>() }
    private val relatedRecommendFinishedLiveData by lazy { MutableLiveData<Event.OnRecommendProductRequestFinished>() }
    /**
     * Always settles set A first, either with its products or with an empty list, and only then
     * fetches set B. This gives updateProductCards a fixed call order.
     */
    private suspend fun fetchRecommendationProducts(salePageDataHolder: SalePageDataHolder) {
        // Built from the same holder fields as the wrapper in the finished event.
        val salePageWrapper = SalePageWrapper(salePageDataHolder.salePageV2Info, salePageDataHolder.realTimeData)

        if (isRecommendEnabled()) {
            val recommendA = repo.fetchRecommendA(salePageWrapper)
            repo.recommendProductWrapperA = recommendA
            repo.updateProductCards(recommendA.products)
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            recommendFinishedLiveData.value = Event.OnRecommendProductRequestFinished
        } else {
            // A disabled counts as an empty A, so B's cards are still stored as B's.
            repo.updateProductCards(emptyList())
        }

        // With B disabled the method returns after A, and relatedRecommendFinished is never set.
        if (!isRelatedRecommendEnabled()) {
            return
        }

        val recommendB = repo.fetchRecommendB(salePageWrapper)
        repo.recommendProductWrapperB = recommendB
        repo.updateProductCards(recommendB.products)
        relatedRecommendFinishedLiveData.value = Event.OnRecommendProductRequestFinished
    }

    // states
    val templateTitles: LiveData<List<String>>
        get() = templateTitlesLiveData
    /**
     * Never null: gives the empty list until a back-in-stock query succeeds.
     */
    val templateTitlesValue: List<String>
        get() = templateTitlesLiveData.value ?: emptyList()
    /**
     * Reads the repository on every access, so it reflects the latest updateProductCards calls,
     * not a snapshot.
     */
    val productCardPairs: List<Pair<Int, ProductCardEntity>>
        get() = repo.getProductCardsA()
    val recommendFinished: LiveData<Event.OnRecommendProductRequestFinished>
        get() = recommendFinishedLiveData
    val relatedRecommendFinished: LiveData<Event.OnRecommendProductRequestFinished>
        get() = relatedRecommendFinishedLiveData
    val bundleSalePageInfoError: LiveData<Event.OnBundleSalePageInfoError>
        get() = bundleSalePageInfoErrorEvent
    val salePageInfoError: LiveData<Event.OnSalePageInfoError>
        get() = salePageInfoErrorEvent
    val salePageRequestFinished: LiveData<Event.OnSalePageRequestFinished>
        get() = salePageRequestFinishedEvent
    /**
     * Returns whatever wrapper the repository currently holds for A, as last assigned in
     * fetchRecommendationProducts.
     */
    val recommendProducts: RecommendProductWrapper
        get() = repo.recommendProductWrapperA
    val relatedRecommendProducts: RecommendProductWrapper
        get() = repo.recommendProductWrapperB
    /**
     * Like productCardPairs, read live from the repository for set B.
     */
    val relatedProductCardPairs: List<Pair<Int, ProductCardEntity>>
        get() = repo.getProductCardsB()

    // configs
    fun isRecommendEnabled(): Boolean = repo.isRecommendAAvailable
    /**
     * Both recommendation flags come straight from the repository and are checked again on each
     * call.
     */
    fun isRelatedRecommendEnabled(): Boolean = repo.isRecommendBAvailable
    /**
     * True only when outfits are enabled, the source equals "StaffBoard" exactly, and the first
     * metadata entry is displayed with a non-empty merchantId. With an empty metadata list,
     * firstOrNull gives null, let is skipped, and null == true yields false.
     */
    fun isStaffBoardOutfitAvailable(): Boolean =
        NyConfigV2.getProductPageSettings().isOutfitEnabled() &&
            NyConfigV2.getProductPageSettings().getOutfitSource() == "StaffBoard" &&
            NyConfigV2.getProductPageSettings().getOutfitMetaDataList().firstOrNull()?.let {
                it.isDisplay &&
                    !it.merchantId.isNullOrEmpty()
            } == true

    // others
    fun setSalePageHotInfoList(info: List<SalePageHotInfo>) {
        // Pass-through to the repository; nothing is stored here.
        repo.updateSalePageHotInfo(info)
    }

    fun setSalePageShortList(info: List<SalePageShort>) {
        // Pass-through to the repository; nothing is stored here.
        repo.updateSalePageShortList(info)
    }

    companion object

    // Events
    sealed class Event {

        /**
         * Carries no data, so observers learn only that a fetch finished. Setting this same
         * instance again still notifies them, because LiveData does not compare values.
         */
        object OnRecommendProductRequestFinished

        /**
         * Holds throwable.message, which may be null.
         */
        data class OnSalePageInfoError(
            val errorDisplayCode: String?,
        )

        /**
         * Holds the BundleApiErrorException's message, which may be null.
         */
        data class OnBundleSalePageInfoError(
            val errorDisplayCode: String?,
        )

        /**
         * Combines holder fields, third-party info and the values computed in callSalePageApi. The
         * staff-board and bundle lists are empty when their feature or page type does not apply.
         */
        data class OnSalePageRequestFinished(
            val salePageWrapper: SalePageWrapper,
            val layoutTemplateTitles: List<String>,
            val salePageHotList: SalePageHotList,
            val staffBoardRelatedWorks: List<StaffBoardCardData>,
            val smartTagInfo: SalePageSmartTagData?,
            val salePageReviewPreview: SalePageReviewPreview,
            val additionalInfo: SalePageAdditionalInfo,
            val stockQty: Int,
            val regularOrder: SalePageRegularOrder?,
            val relatedCategoryList: List<RelatedCategory>,
            val relatedBrandList: List<RelatedBrandInfo>,
            val memberCollectionIds: List<String>,
            val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
            val specChartViewData: SpecChartViewData?,
            val addOnsInfo: SalePageAddOnsInfo,
            val staffBoardCoordinateItems: List<StaffBoardCardData>,
            val bundleInfoData: List<BundleInfoData>,
        )
    }
}
