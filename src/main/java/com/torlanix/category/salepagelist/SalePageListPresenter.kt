/*
 * Drives a category sale page list screen. It merges the pay and shipping type with category nav
 * bar data, then loads the first page of product cards, promotions, smart tags, filter bounds and
 * two recommendation blocks, and pushes each result to the view. Every load runs through
 * `scope?.launch`, so `ensureScope` must run first; while `scope` is null, loads silently do
 * nothing. `hasMore` comes from the nav bar flow, and list loads return early until it is set.
 * `totalCount` comes from the first page, and together with the data source's head count it
 * decides whether paging continues and when recommendation block B is fetched.
 */
package com.torlanix.category.salepagelist

import android.util.Log
import androidx.annotation.Nullable
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.firebase.DynamicLinkParameters
import com.torlanix.base.firebase.createShortLink
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.utils.StringUtils
import com.torlanix.category.OrderByEnum
import com.torlanix.category.SalePageListMultiProductCardDataSource
import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.SalePageListRecommendProductBWrapper
import com.torlanix.category.navbar.CategoryDisplay
import com.torlanix.category.navbar.CategoryNavBarDataWrapper
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.productfilter.LoadMoreProductTagsCallbackWrapper
import com.torlanix.category.productfilter.SalePageListFilterInfo
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.category.sub.SubCategoryWrapper
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.data.ProductCardImageCoverTextLengthType
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.share.NyShare
import com.torlanix.share.ShareableV2
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine

class SalePageListPresenter @Inject constructor(
    private val view: SalePageListContract.View,
    @Named("shopId") private val shopId: Int,
    @Named("categoryId") private val categoryId: Int,
    @Named("defaultOrder") @Nullable private val defaultOrder: OrderByEnum?,
    private val mRepo: SalePageListRepo,
    private val mProductCardDataSource: SalePageListMultiProductCardDataSource,
) : SalePageListContract.Presenter, LoadMoreProductTagsCallbackWrapper {
    /**
     * Set before a load-more coroutine starts and cleared in its `finally`, so overlapping scroll
     * callbacks skip the request instead of fetching the same start index twice.
     */
    private var loadingMore = false
    private var job: Job? = null
    private var scope: CoroutineScope? = null
    /**
     * Holds the nav bar's `isShowCuratorFavorite` and is sent as `isCuratorable`; while it is
     * still null, both list loads return without making a request.
     */
    private var hasMore: Boolean? = null

    override var categoryTreeItem: CategoryTreeItem? = null
        private set

    /**
     * Set true on the first emitted page result; nothing in this presenter sets it back to false.
     */
    @JvmField
    var hasLoaded = false
    /**
     * Despite its name, this holds the category name from the last page response, and `share`
     * passes it to `SalePageListShareable`.
     */
    private var shareUrl = ""
    /**
     * Filled from the page response unless `categoryId` is 0; in that case it stays empty after
     * each load.
     */
    private val layoutTemplates = mutableListOf<LayoutTemplateData>()

    private var orderBy: OrderByEnum? = defaultOrder
    /**
     * Falls back to `OrderByEnum.c` when neither the default nor the server's `orderByDef`
     * produced a value.
     */
    fun getOrderByOrDefault(): OrderByEnum = orderBy ?: OrderByEnum.c
    override fun getOrderType(): String = orderBy?.orderType.orEmpty()

    /**
     * Stays -1 until the first page arrives. Because any count is >= -1, `loadMoreSalePageList`
     * does nothing before then, and `fetchRecommendBIfNeeded` treats the list as already complete.
     */
    private var totalCount = -1
    /**
     * Holds both the user's selected filter options and the server-side bounds and tag groups; it
     * is replaced by copy, never mutated in place.
     */
    var filterInfo: SalePageListFilterInfo = SalePageListFilterInfo()
        private set

    /**
     * Without a wrapper, the block is built around an empty `RecommendProductWrapper`, which is
     * used for loading placeholders and failures.
     */
    private fun createRecommendAWrapper(
        isLoading: Boolean,
        recommendWrapper: RecommendProductWrapper = RecommendProductWrapper(),
    ): SalePageListRecommendProductAWrapper {
        return SalePageListRecommendProductAWrapper(
            isLoading = isLoading,
            wrapper = recommendWrapper,
            embeddedRule = mRepo.getRecommendProductARule(),
        )
    }

    /**
     * Builds a new job and scope only when none exists or the previous one was cancelled, so
     * calling it after `cancelJob` restores loading. The local `job` shadows the field, and `also`
     * stores it into the field.
     */
    override fun ensureScope() {
        if (job == null || job?.isCancelled == true) {
            val job = Job().also { job = it }
            scope = CoroutineScope(Dispatchers.Main + job)
        }
    }

    /**
     * Fetches data for category nav bar and the initial sale page list.
     */
    override fun loadInitialSalePageList(shouldLoadCategoryInfo: Boolean) {
        scope?.launch {
            try {
                val categoryNavBarFlow = mRepo.getCategoryNavBarData(
                    shopId = shopId,
                    categoryId = categoryId,
                    shouldLoadCategoryInfo = shouldLoadCategoryInfo,
                )
                // `combine` waits until both flows have emitted, then re-emits on every later
                // emission from either one. Each emission applies the pay and shipping type,
                // resets `hasMore`, updates the nav bar and starts a full `loadSalePageList`.
                mRepo.fetchPayShippingType(shopId).combine(categoryNavBarFlow) { payAndShippingType, data ->
                    filterInfo = filterInfo.copy(
                        selectedSalePageListFilterOption = filterInfo.selectedSalePageListFilterOption.copy(
                            payAndShippingType = payAndShippingType,
                        ),
                    )
                    hasMore = data.isShowCuratorFavorite
                    data
                }.collect {
                    onCategoryNavBarData(it)
                    loadSalePageList()
                }
            } catch (e: Throwable) {
                // Any failure in either flow ends the collection, so the list is not loaded and
                // `hasMore` may stay null.
                ApiErrorHandler.handleError(e)
            }
        }
    }

    override fun loadMoreSalePageList() {
        // The number of cards already held is used as the next start index. For example, with 20
        // of 45 loaded, the request starts at 20; once 45 are held, the guard below returns.
        val index = mProductCardDataSource.getHeadPairs().count()
        // This runs before the guard, so a scroll that reaches the end still triggers
        // recommendation block B.
        fetchRecommendBIfNeeded()
        if (loadingMore || index >= totalCount) return

        loadingMore = true
        scope?.launch {
            try {
                // Returning here still runs `finally`, which hides loading and clears
                // `loadingMore`.
                val safeHasMore = hasMore ?: return@launch
                mRepo.loadMoreSalePageList(
                    shopId = shopId,
                    startIndex = index,
                    salePageListParams = SalePageListParams(
                        categoryId = categoryId,
                        orderBy = orderBy,
                        isCuratorable = safeHasMore,
                        filterOption = filterInfo.selectedSalePageListFilterOption,
                    ),
                ).collect { dataList ->
                    val items = dataList.map { ProductCardEntity.from(it) }
                    // New items are recorded in the data source before the view appends them, so
                    // the next head count and start index include this page.
                    mProductCardDataSource.addHeadEntities(items)
                    view.appendProductCards(items)
                }
            } catch (e: Throwable) {
                Log.e(
                    "SalePageListPresenter",
                    "bff/loadSalePageList: get salePageList error. error: ${e.stackTrace}",
                    e,
                )
                // Only a `DisplayCodeException` reaches the view; any other error is only logged.
                handleDisplayCodeError(e)
            } finally {
                view.hideLoading()
                loadingMore = false
            }
        }
    }

    /**
     * Fetches promotion info for category.
     * Fetches smart tags if smart tags are enabled.
     * Fetches initial sale page list.
     */
    override fun loadSalePageList() {
        // Promotions, smart tags and the list each run in their own coroutine. A failure in the
        // first two is only logged and does not affect the list.
        scope?.launch {
            try {
                mRepo.fetchPromotionByCategoryId(shopId, categoryId).collect {
                    view.showPromotions(it)
                }
            } catch (e: Throwable) {
                Log.e("SalePageListPresenter", "bff/loadSalePageList: ${e.message}", e)
            }
        }

        // The same flag also suppresses the sub-category tags in `onCategoryNavBarData`.
        if (NyConfigV2.categoryConfig.isSmartTagEnabled) {
            scope?.launch {
                try {
                    mRepo.fetchSmartTagList(shopId, categoryId).collect {
                        view.showSmartTags(it)
                    }
                } catch (e: Throwable) {
                    Log.e("SalePageListPresenter", "bff/loadSalePageList: get smart tag error. error: ${e.message}", e)
                }
            }
        }

        scope?.launch {
            try {
                // Member collection ids are handed to the data source before any card entity is
                // set from this load.
                mRepo.fetchMemberCollectionIds().also {
                    mProductCardDataSource.setFilterList(it)
                }
                // With no `hasMore` yet, the coroutine ends here, so `finally` hides loading
                // without showing cards or fetching block A.
                val safeHasMore = hasMore ?: return@launch
                mRepo.loadSalePageList(
                    shopId = shopId,
                    startIndex = 0,
                    salePageListParams = SalePageListParams(
                        categoryId = categoryId,
                        orderBy = orderBy,
                        isCuratorable = safeHasMore,
                        filterOption = filterInfo.selectedSalePageListFilterOption,
                    ),
                ).collect { result ->
                    hasLoaded = true
                    val productCardAttribute = result.productCardAttribute
                    // The visibility flags are inverted before being passed in: a visible
                    // favourite button is passed as false.
                    ProductCardGridViewOption(
                        !productCardAttribute.isFavButtonVisible,
                        !productCardAttribute.isShoppingCartButtonVisible,
                        StringUtils.parseProductCardEdge(productCardAttribute.imgRatio)
                            .heightWidthRatio,
                        ProductCardImageCoverTextLengthType.Normal,
                    ).let {
                        view.setGridViewOption(it)
                    }
                    // The field is cleared on every result. The local below shadows it and reads
                    // empty when `categoryId` is 0, otherwise it takes the response's templates,
                    // which are also copied into the field.
                    layoutTemplates.clear()
                    val layoutTemplates = when (categoryId) {
                        0 -> emptyList()
                        else -> result.layoutTemplateData.also { layoutTemplates.addAll(it) }
                    }

                    result.salePageListResponse?.let {
                        view.showCategory(
                            it.shopCategoryName.orEmpty(),
                            it.statusDef.orEmpty(),
                            it.listModeDef.orEmpty(),
                        )

                        // `as?` yields null when the lookup is not an `OrderByEnum`. In that case
                        // `orderBy` is cleared, `getOrderType` returns an empty string, and
                        // `getOrderByOrDefault` falls back to `c`.
                        orderBy = OrderByEnum.getByOrderType(it.orderByDef) as? OrderByEnum
                        // `let` is called without `?.`, so the view is updated even when `orderBy`
                        // is null.
                        orderBy.let {
                            view.updateOrderBy(orderBy, safeHasMore)
                        }

                        // This total caps paging in `loadMoreSalePageList` and is compared against
                        // the head count in `fetchRecommendBIfNeeded`.
                        totalCount = it.totalSize
                        it.salePageList?.let { elements ->
                            elements.map { element -> ProductCardEntity.from(element) }.also { items ->
                                mProductCardDataSource.setHeadEntities(items)
                                // If block A was already fetched, or its products are cached in
                                // the repo, it is shown with data. Otherwise a loading placeholder
                                // is shown, and the fetch runs after collection ends.
                                if (mRepo.isRecommendProductAEnabled()) {
                                    if (mRepo.salePageListLoaded || mRepo.recommendProductWrapper.products.isNotEmpty()) {
                                        view.showProductList(
                                            layoutTemplates.firstOrNull(),
                                            items,
                                            createRecommendAWrapper(false, mRepo.recommendProductWrapper),
                                        )
                                    } else {
                                        view.showProductList(
                                            layoutTemplates.firstOrNull(),
                                            items,
                                            createRecommendAWrapper(true),
                                        )
                                    }
                                    // When the first page already holds every item (for example,
                                    // 12 of 12), block B is requested at once, with no scroll
                                    // needed.
                                    fetchRecommendBIfNeeded()
                                } else {
                                    view.showProductList(layoutTemplates.firstOrNull(), items, null)
                                }
                            }
                        }
                    }
                    // This runs for every result, even when `salePageListResponse` is null, so the
                    // filter bounds and product count always follow the latest response.
                    onFilterChanged(
                        result.minPrice,
                        result.maxPrice,
                        result.itemTagGroups,
                        result.isEnableShopAttribute,
                    )
                    shareUrl = result.salePageListResponse?.shopCategoryName.orEmpty()
                }

                // This check runs after `collect` finishes, so the placeholder shown above is
                // filled by `fetchRecommendAProducts`, which checks the repo flags again.
                if (mRepo.isRecommendProductAEnabled() && !mRepo.salePageListLoaded &&
                    mRepo.recommendProductWrapper.products.isEmpty()
                ) {
                    fetchRecommendAProducts()
                }
            } catch (e: Throwable) {
                Log.e(
                    "SalePageListPresenter",
                    "bff/loadSalePageList: get salePageList error. error: ${e.stackTrace}",
                    e,
                )
                handleDisplayCodeError(e)
            } finally {
                view.hideLoading()
            }
        }
    }

    private fun handleDisplayCodeError(e: Throwable) {
        // Errors of any other type leave the view unchanged.
        if (e is DisplayCodeException) {
            view.showError(e.displayCode)
        }
    }

    fun resetRepo() {
        mRepo.resetState()
    }

    /**
     * The new order is sent on a reload from index 0. The response's `orderByDef` may then
     * overwrite it at the `getByOrderType` step.
     */
    override fun changeOrderBy(orderBy: OrderByEnum) {
        this.orderBy = orderBy
        loadSalePageList()
    }

    private fun showSubCategories(
        subCategoryTags: List<CategoryDisplay>,
        currentCategoryId: Int,
        displayRowNumber: Int,
    ) {
        // Exactly the tags whose id equals `currentCategoryId` are marked selected.
        subCategoryTags.map { subCategory ->
            SubCategoryWrapper(
                subCategory.categoryId,
                subCategory.categoryName.orEmpty(),
                subCategory.categoryId == currentCategoryId,
            )
        }.let {
            view.showSubCategories(it, displayRowNumber)
        }
    }

    /**
     * This only updates state: no view call and no reload happen here, so a later
     * `loadSalePageList` picks the values up. `payAndShippingType` and other options are kept.
     */
    fun applyFilterArgument(argument: SalePageProductFilterArgument) {
        filterInfo = filterInfo.copy(
            selectedSalePageListFilterOption = filterInfo.selectedSalePageListFilterOption.copy(
                minPrice = argument.minPrice,
                maxPrice = argument.maxPrice,
                payTypes = hashSetOf(argument.payTypes),
                shippingTypes = hashSetOf(argument.shippingTypes),
                tagIdList = argument.tagIdList,
            ),
        )
    }

    /**
     * This replaces the whole selected option, shows it, then reloads from index 0. Any price text
     * that is not a number reaches the view as null.
     */
    fun applyFilterOption(selectedSalePageListFilterOption: SelectedSalePageListFilterOption) {
        filterInfo = filterInfo.copy(selectedSalePageListFilterOption = selectedSalePageListFilterOption)
        filterInfo.selectedSalePageListFilterOption.run {
            view.showFilterOptions(
                payTypes.joinToString(","),
                shippingTypes.joinToString(","),
                minPrice.toDoubleOrNull(),
                maxPrice.toDoubleOrNull(),
                categoryId.toString(),
            )
        }
        view.showLoading()
        loadSalePageList()
    }

    override fun share() {
        // Loading is hidden in the coroutine's `finally`, whether the short link succeeds or
        // fails.
        view.showLoading()
        val shareable = ShareableV2.SalePageListShareable(shareUrl, categoryId)
        scope?.launch {
            try {
                createShortLink(
                    DynamicLinkParameters(
                        targetUrl = shareable.getUrl(),
                    ),
                ).let { shortLink ->
                    view.showShareDialog(
                        NyShare.Builder()
                            .setTitle(shareable.getDescription())
                            .setContent(shortLink)
                            .build()!!,
                    )
                }
            } catch (e: Throwable) {
                // A failed share is dropped without notice
            } finally {
                view.hideLoading()
            }
        }
    }

    /**
     * Breadcrumbs and sub-category tags are each shown only when their own visibility conditions
     * hold. The category tree is stored every time, so `categoryTreeItem` reflects the latest
     * emission.
     */
    fun onCategoryNavBarData(categoryNavBarDataWrapper: CategoryNavBarDataWrapper) {
        if (categoryNavBarDataWrapper.isBreadcrumbsVisible) {
            view.showNavBar(categoryNavBarDataWrapper.breadcrumbs, categoryId)
        }
        // Sub-category tags need smart tags turned off, at least one tag, the tags flag set, and a
        // positive row count.
        if (!NyConfigV2.categoryConfig.isSmartTagEnabled &&
            categoryNavBarDataWrapper.subCategoryTags.isNotEmpty() &&
            categoryNavBarDataWrapper.isTagsVisible &&
            categoryNavBarDataWrapper.tagsDisplayRowNumber > 0
        ) {
            showSubCategories(
                categoryNavBarDataWrapper.subCategoryTags,
                categoryId,
                categoryNavBarDataWrapper.tagsDisplayRowNumber,
            )
        }
        categoryTreeItem = categoryNavBarDataWrapper.tree
    }

    /**
     * Called once for each page result. It resets the repo's tag list and replaces the price
     * bounds, tag groups and advanced-filter flag, while leaving the user's selections unchanged.
     */
    private fun onFilterChanged(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        tagGroups: ItemTagGroups,
        isAdvancedFilterEnable: Boolean,
    ) {
        mRepo.resetTagList()
        filterInfo = filterInfo.copy(
            priceLowerBound = minPrice,
            priceUpperBound = maxPrice,
            productTagGroups = tagGroups,
            isAdvancedFilterEnable = isAdvancedFilterEnable,
        )
        val selectedCount = filterInfo.selectedSalePageListFilterOption.selectedCount
        // For example, with no tag groups and advanced filtering off, the count is hidden even
        // when options are selected.
        val isProductCountShown = filterInfo.productTagGroups.tagGroups.isNotEmpty() || isAdvancedFilterEnable
        view.showProductCount(isProductCountShown, selectedCount)
    }

    /**
     * Tag groups are requested from index 0 with the current order and filters, and
     * `isCuratorable` is always false here, whatever `hasMore` holds.
     */
    override suspend fun getItemTagGroups(): List<ItemTagGroup> {
        val requestParams = SalePageListParams(
            categoryId = categoryId,
            orderBy = orderBy,
            isCuratorable = false,
            filterOption = filterInfo.selectedSalePageListFilterOption,
        )
        return mRepo.loadMoreProductTags(shopId, 0, requestParams)
    }

    override fun cancelJob() {
        // Cancelling the job cancels every coroutine launched in `scope`; `ensureScope` must run
        // again before any further load.
        job?.cancel()
    }

    fun fetchRecommendAProducts() {
        // The repo flag is set before launching, so repeated calls start only one fetch. This
        // presenter never clears the flag, so after a failure block A is not retried.
        if (!mRepo.isRecommendProductAEnabled() || mRepo.salePageListLoaded) return
        mRepo.salePageListLoaded = true

        scope?.launch {
            try {
                mRepo.fetchRecommendProductA().let { recommendEntity ->
                    mRepo.recommendProductWrapper = (
                        RecommendProductWrapper(
                            recommendEntity.title,
                            recommendEntity.products,
                            recommendEntity.tracking,
                            recommendEntity.copyRight,
                        )
                    )
                    // Recommended products are added after the head entities, so the head count
                    // used for paging does not include them.
                    mProductCardDataSource.appendTailEntities(recommendEntity.products)
                    view.showRecommendProductsA(
                        createRecommendAWrapper(false, mRepo.recommendProductWrapper),
                    )
                }
            } catch (e: Throwable) {
                // On failure the block stops loading and shows an empty wrapper.
                view.showRecommendProductsA(createRecommendAWrapper(false))
            }
        }
    }

    fun fetchRecommendBProducts() {
        // This follows the same one-shot pattern as block A, using `categoryDataLoaded`.
        if (!mRepo.isRecommendProductBEnabled() || mRepo.categoryDataLoaded) return
        mRepo.categoryDataLoaded = true

        scope?.launch {
            try {
                // The loading placeholder is shown inside the coroutine, before the request
                // starts.
                view.showRecommendProductsB(SalePageListRecommendProductBWrapper.getWrapper(isLoading = true))
                mRepo.fetchRecommendProductB().run {
                    mProductCardDataSource.appendTailEntities(products)
                    view.showRecommendProductsB(
                        SalePageListRecommendProductBWrapper.getWrapper(isLoading = false, recommendWrapper = this),
                    )
                }
            } catch (e: Throwable) {
                view.showRecommendProductsB(SalePageListRecommendProductBWrapper.getWrapper(isLoading = false))
            }
        }
    }

    /**
     * The fetch is triggered once the head count reaches `totalCount`. Repeated triggers do
     * nothing because of the one-shot flag in `fetchRecommendBProducts`.
     */
    private fun fetchRecommendBIfNeeded() {
        if (mProductCardDataSource.getHeadPairs()
                .count() >= totalCount
        ) {
            fetchRecommendBProducts()
        }
    }
}
