/*
 * Drives the search result screen: it holds the keyword, sort order and filter options, and pages
 * product results in from the search repository through RxJava streams. It also loads the filter
 * data, hot keywords and recommended products, and publishes everything as LiveData. The screen
 * calls applyArgument before the first loadSalePage, so the keyword and options are in place when
 * the first request reads them. Paging state is shared between requests: the last received
 * paging's next value becomes the offset of the following page, and a next of -1 stops further
 * page loads. Each product result also replaces the tag groups and the price range that
 * buildFilterInfo later hands to the filter screen.
 */
package com.torlanix.search.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.base.utils.Quadruple
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.base.viewmodel.NonNullLiveData
import com.torlanix.base.viewmodel.NonNullMutableLiveData
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.PagingOutput
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.module.base.R
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.search.SearchOrderByListGenerator
import com.torlanix.search.SearchRepo
import com.torlanix.search.result.filter.SearchFilterInfo
import com.torlanix.search.result.filter.SearchFilterParser
import com.torlanix.search.result.filter.SelectedSearchFilterOption
import com.torlanix.search.toSearchKeyword
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Rx subscriptions are collected in disposables and cleared in onCleared, while the recommendation
 * request runs in viewModelScope.
 */
class SearchResultViewModel(injectApplication: Application, repo: SearchRepo) :
        AndroidViewModel(injectApplication) {

    val searchRepo = repo

    /**
     * The page size goes into both the product request and the tag-group request; it is 50 unless
     * live shopping is enabled in config.
     */
    private val pageSize = if (NyConfigV2.liveshopping()) {
        NyConfigV2.getLiveshoppingSearchPageSize()
    } else {
        50
    }

    /**
     * Holds every Rx subscription started by fetchSalePage, fetchFilters and fetchSearchTags, so
     * that onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts as an empty list and receives the member collection ids once, on the first page
     * request of this ViewModel's life.
     */
    private val mutableTags = MutableLiveData<List<String>>(listOf())
    val tags: LiveData<List<String>> = mutableTags

    private val mutableProductResults = MutableLiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>>()
    val productResults: LiveData<Quadruple<List<ProductCardEntity>, PagingOutput, Boolean, String>> = mutableProductResults

    private val mutableLoadedProducts = mutableListOf<ProductCardEntity>()

    /** Every product of the search loaded so far, page after page; a list made anew (after a recreation) shows them all. */
    val loadedProducts: List<ProductCardEntity> = mutableLoadedProducts

    /**
     * Becomes true once the member collection ids have arrived; after that, fetchSalePage no
     * longer asks the repository for them.
     */
    private var tagsLoaded: Boolean = false
    private var filtersLoaded: Boolean = false

    private val mutablePriceRange = MutableLiveData<SearchPriceRange>()

    val priceRange: LiveData<SearchPriceRange> = mutablePriceRange

    private val mutablePaging = MutableLiveData<PagingOutput>()

    val paging: LiveData<PagingOutput> = mutablePaging

    /**
     * Reads the next value of the last paging, not a count of items, so it serves as the offset of
     * the following page; it is 0 before any paging is set.
     */
    val totalCount: Int
        get() = paging.value?.next ?: 0

    /**
     * The code here only ever sets this to 1, either from updateEmptyState or from
     * handleProductResult when a result has an unknown total and no items.
     */
    private val mutableViewState = MutableLiveData<Int>()

    val viewState: LiveData<Int> = mutableViewState

    private val mutableCategoryData = MutableLiveData<CategoryData>()

    val categoryData: LiveData<CategoryData> = mutableCategoryData

    private val mutablePayAndShipping = MutableLiveData<PayAndShippingType>()

    val payAndShipping: LiveData<PayAndShippingType> = mutablePayAndShipping

    private val mutableRelatedKeywords = MutableLiveData<List<String>>()

    val relatedKeywords: LiveData<List<String>> = mutableRelatedKeywords

    /**
     * setOrderBy, setResearch and setScoreThreshold change this value in place without publishing
     * it; only applyFilterOption publishes a new object.
     */
    private val mutableQueryOptions = NonNullMutableLiveData(QueryOptions())

    val queryOptions: NonNullLiveData<QueryOptions> = mutableQueryOptions

    private val mutableKeyword = NonNullMutableLiveData("")

    val keyword: NonNullLiveData<String> = mutableKeyword

    private val mutableOrderBy = NonNullMutableLiveData(SearchOrderByEnum.c)

    val orderBy: NonNullLiveData<SearchOrderByEnum> = mutableOrderBy

    /**
     * Both events are created on first use, either by fetchRecommendProducts or by an observer
     * reading the public LiveData.
     */
    private val startRecommendLoadingLazy = lazy { SingleLiveEvent<Event.StartRecommendProductLoading>() }
    private val recommendProductLazy = lazy { SingleLiveEvent<RecommendProductWrapper>(RecommendProductWrapper()) }

    /**
     * Holds the count of the selected filter options; refreshSelection updates it with postValue,
     * so the update can run from any thread.
     */
    private val mutableSelection = NonNullMutableLiveData(0)

    val selection: NonNullLiveData<Int> = mutableSelection

    /**
     * Stays empty until the first product result, which then replaces it with that result's tag
     * groups for buildFilterInfo.
     */
    private var itemTagGroups: ItemTagGroups =
            ItemTagGroups(
                    false,
                    emptyList(),
            )

    /**
     * Flow: member ids (the first time only), then a product page at offset totalCount, then
     * handleProductResult on each emission.
     */
    fun fetchSalePage(
            isLoadMore: Boolean,
            isSearchByPartNumber: Boolean,
    ) {
        // If the last paging's next is -1, no request is made; loadSalePage with NORMAL resets the
        // paging first, so a new search is not blocked by this check.
        if (!hasValidTotal()) {
            return
        }

        // Member collection ids are only requested until the first result has been received
        val tagsSource = if (!tagsLoaded) {
            searchRepo.getMemberCollectionIds()
        } else {
            Flowable.just(emptyList())
        }

        // Errors go to the subscriber from createSubscriber; the doOnNext step runs only for the
        // pages that arrive.
        val disposable = tagsSource
                .flatMap { tags ->
                    requestProductPage(isSearchByPartNumber, tags)
                }
                .doOnNext {
                    handleProductResult(isLoadMore, it)
                }
                .subscribeWith(createSubscriber())

        disposables.add(disposable)
    }

    /**
     * Runs inside flatMap, once the member id source has emitted, so the tags are published before
     * the product request starts.
     */
    private fun requestProductPage(
            isSearchByPartNumber: Boolean,
            tags: List<String>,
    ): Flowable<SearchProductResultWrapper> {
        // The flag flips here, when the ids arrive; later calls get an empty list from
        // fetchSalePage, and this check keeps that list from replacing the stored tags.
        if (!tagsLoaded) {
            mutableTags.value = tags
            tagsLoaded = true
        }

        // The offset comes from the last paging's next value; for example, if the first page's
        // paging reports next = 50, a load-more asks for the page at offset 50.
        return searchRepo.searchProducts(
                keyword = keyword.value.toSearchKeyword(),
                isSearchByPartNumber = isSearchByPartNumber,
                queryOptions = currentQueryOptions(),
                pagingInput = PagingInput(
                        pageSize = Optional.Present(pageSize),
                        offset = totalCount,
                ),
        )
    }

    /**
     * Updates price range, tag groups, selection count and paging before posting the items; the
     * paging must be set before updateEmptyState, because hasValidTotal reads it.
     */
    private fun handleProductResult(isLoadMore: Boolean, resultWrapper: SearchProductResultWrapper) {
        mutablePriceRange.value = resultWrapper.priceRange

        searchRepo.reset()

        itemTagGroups =
                resultWrapper.productTagGroups
        // Runs after itemTagGroups is replaced, so the count comes from the new tag groups.
        refreshSelection()
        mutablePaging.value = resultWrapper.paging

        updateEmptyState(resultWrapper.paging)

        // An unknown total with an empty page is also treated as state 1, alongside the case that
        // updateEmptyState checks.
        if (resultWrapper.paging.totalLength == -1 &&
                resultWrapper.dataList.isEmpty()
        ) {
            mutableViewState.value = 1
        }

        // The parameters are named, so their order in the call differs from the declaration
        // without any effect.
        postProductResults(
                isLoadMore = isLoadMore,
                copyrightNotice = resultWrapper.copyrightNotice,
                paging = resultWrapper.paging,
                salePages = resultWrapper.dataList,
        )
    }

    /**
     * Requests the filter data with the same keyword and options as the product search, so the
     * filters match the current results.
     */
    fun fetchFilters(
            isSearchByPartNumber: Boolean,
    ) {
        val disposable = searchRepo.getSearchFilters(
                        keyword = keyword.value.toSearchKeyword(),
                        isSearchByPartNumber = isSearchByPartNumber,
                        queryOptions = currentQueryOptions(),
                )
                .doOnNext {
                    handleFiltersResult(it)
                }
                .subscribeWith(createSubscriber())

        disposables.add(disposable)
    }

    private fun handleFiltersResult(resultWrapper: SearchFiltersWrapper) {
        filtersLoaded = true

        // A missing category or payment/shipping block becomes an empty value, so observers never
        // receive null from a loaded result.
        mutableCategoryData.value = resultWrapper.categoryData
                ?: CategoryData(emptyList(), 0)
        mutablePayAndShipping.value = resultWrapper.payAndShippingType
                ?: PayAndShippingType(emptyList(), emptyList())
        refreshSelection()
    }

    /**
     * Fills relatedKeywords with the hot keywords from the repository; the result does not depend
     * on the current search.
     */
    fun fetchSearchTags() {
        val disposable = searchRepo.getHotKeywords()
                .doOnNext {
                    handleRelatedKeywords(it)
                }
                .subscribeWith(createSubscriber())

        disposables.add(disposable)
    }

    private fun handleRelatedKeywords(keywords: List<String>) {
        mutableRelatedKeywords.value = keywords
    }

    /**
     * Returns the live object, not a copy, so any change made through it alters the options that
     * the next request reads.
     */
    fun currentQueryOptions(): QueryOptions {
        return mutableQueryOptions.value
    }

    /**
     * Builds what the filter screen needs from the current options and the last results; any blank
     * price becomes "" and a missing category becomes 0.
     */
    fun buildFilterInfo(): SearchFilterInfo {
        val selectedOption = SelectedSearchFilterOption(
                originalMinPrice = currentQueryOptions().originalMinPrice ?: "",
                originalMaxPrice = currentQueryOptions().originalMaxPrice ?: "",
                payTypes =
                payAndShipping.value ?: PayAndShippingType(emptyList(), emptyList()),
                selectedPayTypeIds = currentQueryOptions().payType,
                selectedShippingTypeIds =
                currentQueryOptions().shippingType,
                isPreciseSearch = currentQueryOptions().isPreciseSearch,
                shopCategoryId = currentQueryOptions().shopCategoryId ?: 0,
                selectedTags =
                currentQueryOptions().selectedTags,
        )
        // Before any price range has arrived, both bounds are zero.
        return SearchFilterInfo(
                minPrice = priceRange.value?.Min ?: BigDecimal.ZERO,
                maxPrice = priceRange.value?.Max ?: BigDecimal.ZERO,
                productTag = itemTagGroups,
                option = selectedOption,
        )
    }

    /**
     * True unless the last paging's next is -1; it is also true before any paging exists, because
     * totalCount is then 0.
     */
    fun hasValidTotal() = totalCount != -1

    /**
     * Checked against the paging just stored: next of -1 with a total and a length of 0 means the
     * search found nothing.
     */
    private fun updateEmptyState(paging: PagingOutput) {
        if (hasValidTotal().not() && paging.totalLength == 0 && paging.length == 0) {
            mutableViewState.value = 1
        }
    }

    /**
     * Sets keyword, order and filters from the fragment argument; the sort order is set first,
     * before applyFilterOption copies the current options.
     */
    fun applyArgument(
            argument: SearchResultFragmentArgument,
            productCardConfig: ProductCardConfig,
    ) {
        mutableKeyword.value = argument.keyword
        // An order type that doesn't map to an enum value falls back to the generator's default
        // order.
        val searchOrderBy = SearchOrderByEnum.getByOrderType(argument.orderByType)
                ?: SearchOrderByListGenerator().getDefaultOrderBy()
        setOrderBy(searchOrderBy)

        applyFilterOption(
                SelectedSearchFilterOption(
                        originalMinPrice = argument.minPrice,
                        originalMaxPrice = argument.maxPrice,
                        payTypes =
                        payAndShipping.value ?: PayAndShippingType(emptyList(), emptyList()),
                        selectedPayTypeIds = hashSetOf<String>().apply {
                            add(argument.payType)
                        },
                        selectedShippingTypeIds =
                        hashSetOf<String>().apply {
                            add(argument.shippingType)
                        },
                        isPreciseSearch = SearchFilterParser.isQuotedKeyword(argument.keyword) ||
                                NyConfigV2.getSearchConfig().isPreciseSearchEnabled(),
                        shopCategoryId = argument.shopCategoryId.toIntOrNull() ?: 0,
                        selectedTags = argument.selectedTags,
                ),
                productCardConfig,
        )
    }

    fun isFiltersLoaded(): Boolean {
        return filtersLoaded
    }

    /**
     * Wraps the Rx request in a suspend call: it resumes with the first emitted list or with the
     * error, and always asks from offset 0 with the normal page size.
     */
    suspend fun loadMoreProductTags(): List<ItemTagGroup> {
        return suspendCoroutine { continuation ->
            searchRepo.getProductTagGroups(
                    keyword = keyword.value.toSearchKeyword(),
                    queryOptions = currentQueryOptions(),
                    pagingInput = PagingInput(
                            pageSize = Optional.Present(pageSize),
                            offset = 0,
                    ),
            )
                    .subscribe(
                            { continuation.resume(it) },
                            { continuation.resumeWithException(it) },
                    )
        }
    }

    /**
     * A fresh search empties the accumulated list before appending; a load-more only appends, so
     * loadedProducts grows page by page.
     */
    private fun postProductResults(
            salePages: List<ProductCardEntity>,
            paging: PagingOutput,
            isLoadMore: Boolean,
            copyrightNotice: String,
    ) {
        if (!isLoadMore) mutableLoadedProducts.clear()
        mutableLoadedProducts.addAll(salePages)
        // Observers get only this page's items and use the flag to choose between appending and
        // replacing.
        mutableProductResults.value = Quadruple(salePages, paging, isLoadMore, copyrightNotice)
    }

    fun trackEvent(category: String?, action: String?, label: String?) {
        AnalyticsManager.getInstance().trackEvent(category, action, label)
    }

    /**
     * The result count is the last paging's total length, or null if no page has arrived yet.
     */
    fun trackSearch(searchType: String?, eventId: String) {
        AnalyticsManager.getInstance().trackSearch(
                searchTerm = keyword.value.toSearchKeyword(),
                numberOfResult = paging.value?.totalLength,
                searchType = searchType,
                eventId = eventId,
        )
    }

    /**
     * Pay and shipping ids are joined into one string, and prices that aren't numbers are sent as
     * null; the search label is sent only for precise search.
     */
    fun trackFilterApplied(currency: String?) {
        AnalyticsManager.getInstance().trackFilter(
                payment = currentQueryOptions().payType.joinToString(),
                shipping = currentQueryOptions().shippingType.joinToString(),
                minValue = currentQueryOptions().originalMinPrice?.toDoubleOrNull(),
                maxValue = currentQueryOptions().originalMaxPrice?.toDoubleOrNull(),
                itemCategory = currentQueryOptions().shopCategoryId?.toString() ?: "",
                currency = currency,
                search = if (currentQueryOptions().isPreciseSearch)
                    getApplication<Application>().getString(R.string.fa_search_type_accurate_comparison) else null,
        )
    }

    fun trackSortChange(sortType: String?, viewType: String?) {
        AnalyticsManager.getInstance().trackSortOrder(sortType, viewType)
    }

    fun trackSearchPage() {
        AnalyticsManager.getInstance().trackPageView(
                title = getApplication<Application>().getString(R.string.fa_search),
                type = null,
                id = null,
        )
    }

    /**
     * Changes the order on the current options in place and publishes it only through orderBy;
     * queryOptions observers are not notified.
     */
    fun setOrderBy(order: SearchOrderByEnum) {
        currentQueryOptions().order = order
        mutableOrderBy.value = order
    }

    /**
     * Changed in place; the value is read at the next request through currentQueryOptions.
     */
    fun setResearch(isResearch: Boolean?) {
        currentQueryOptions().isResearch = isResearch
    }

    /**
     * Disposes of all pending Rx requests before the ViewModel is destroyed.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Changed in place, like setResearch, without a new queryOptions value.
     */
    fun setScoreThreshold(scoreThreshold: Double?) {
        currentQueryOptions().scoreThreshold = scoreThreshold
    }

    /**
     * Combines the filter selection with the product-card group settings; pay and shipping types
     * are replaced as whole sets, not merged.
     */
    fun applyFilterOption(
            filterOption: SelectedSearchFilterOption,
            productCardConfig: ProductCardConfig,
    ) {
        // Work on a copy so the new options are published as a new value
        val queryOptions = currentQueryOptions().deepCopy().apply {
            originalMinPrice = filterOption.originalMinPrice
            originalMaxPrice = filterOption.originalMaxPrice
            replacePayTypes(filterOption.selectedPayTypeIds)
            replaceShippingTypes(filterOption.selectedShippingTypeIds)
            isPreciseSearch = filterOption.isPreciseSearch
            shopCategoryId = filterOption.shopCategoryId
            selectedTags = filterOption.selectedTags
            enableSalePageGroup = productCardConfig.enableSalePageGroup
            salePageGroupIconStyle = productCardConfig.salePageGroupIconStyle
            salePageGroupShowType = productCardConfig.salePageGroupShowType
        }

        // Publishing a new object notifies queryOptions observers; fields set in place by the
        // setters are kept only if deepCopy carries them over.
        mutableQueryOptions.value = queryOptions
    }

    /**
     * Builds the full filter info just to read the option count, so it relies on the current
     * options, payAndShipping and tag groups.
     */
    private fun refreshSelection() {
        mutableSelection.postValue(buildFilterInfo().option.count)
    }

    /**
     * Does nothing unless the repository enables search result recommendations; any error from the
     * request goes to ApiErrorHandler.
     */
    fun fetchRecommendProducts() {
        if (searchRepo.isSearchResultRecommendEnabled()) {
            viewModelScope.launch {
                try {
                    // The start event is posted before the request, so the screen can show loading
                    // while the recommendations are fetched.
                    LiveDataUtils.postEvent(startLoadingEvent)
                    val keywords = mutableKeyword.value.toSearchKeyword()
                    val wrapper = searchRepo.getRecommendProductsByKeyword(keywords)
                    searchRepo.cacheProducts(list = wrapper.products)
                    // The products are cached in the repository before the wrapper is handed to
                    // observers.
                    recommendProductEvent.value = wrapper
                } catch (ex: Throwable) {
                    ApiErrorHandler.handleError(ex)
                }
            }
        }
    }

    /**
     * NORMAL starts over from a fresh paging and replaces the results, while LOAD_MORE continues
     * from the last paging's next value.
     */
    fun loadSalePage(
            type: FetchSalePageItemType = FetchSalePageItemType.NORMAL,
            isSearchByPartNumber: Boolean,
    ) {
        when (type) {
            FetchSalePageItemType.NORMAL -> {
                // Clears the previous search's next value, so neither the offset nor the -1 check
                // in fetchSalePage sees it.
                mutablePaging.value = PagingOutput()
                fetchSalePage(isLoadMore = false, isSearchByPartNumber = isSearchByPartNumber)
            }
            FetchSalePageItemType.LOAD_MORE -> {
                fetchSalePage(isLoadMore = true, isSearchByPartNumber = isSearchByPartNumber)
            }
        }
    }

    /**
     * Going through the lazy delegate creates the event on first access, whether that comes from
     * an observer or from fetchRecommendProducts.
     */
    private val recommendProductEvent: SingleLiveEvent<RecommendProductWrapper>
        get() = recommendProductLazy.value

    val recommendProductLiveData: LiveData<RecommendProductWrapper>
        get() = recommendProductEvent

    private val startLoadingEvent: SingleLiveEvent<Event.StartRecommendProductLoading>
        get() = startRecommendLoadingLazy.value

    val startLoadingLiveData: LiveData<Event.StartRecommendProductLoading>
        get() = startLoadingEvent

    /**
     * StartRecommendProductLoading carries no data; observers react only to its arrival.
     */
    abstract class Event {
        object StartRecommendProductLoading
    }
}
