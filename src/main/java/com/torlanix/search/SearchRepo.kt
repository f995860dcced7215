/*
 * Wraps the shop's search GraphQL queries and turns their responses into app models. Each query
 * goes through TorlaNixApiClient, then toPythiaResponse and onPythiaError, and is then mapped. Hot
 * keywords, filters, product search and suggestions turn any error into an empty value with
 * onErrorReturn. getProductTagGroups does not do this and passes errors on. Tag groups are cached
 * in this instance until reset, and product cards are cached in the data source's shared map.
 * Recommendations are delegated to the two recommend repos, and member collection ids are bridged
 * from a coroutine into a Flowable.
 */
package com.torlanix.search

import com.apollographql.apollo.api.Optional
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.salepagelist.CategoryTreeItemCalculator
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.PagingOutput
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.Android_searchHotKeywordsQuery
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery
import com.torlanix.graphql.api.fragment.SearchResultResponse
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productfilter.data.ItemTag
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.toPythiaResponse
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.search.result.CategoryData
import com.torlanix.search.result.PayAndShippingType
import com.torlanix.search.result.QueryOptions
import com.torlanix.search.result.SearchFiltersWrapper
import com.torlanix.search.result.SearchProductResultWrapper
import com.torlanix.search.result.TypeForSearch
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the tag-group cache as mutable fields with no synchronization, so two subscriptions of
 * getProductTagGroups running at once can both query and both write the cache.
 */
class SearchRepo(
    private val dataSource: DefaultProductCardDataSource,
    private val searchPageRecommendProductARepo: SearchPageRecommendARepo,
    private val searchResultPageRecommendProductARepo: SearchResultPageRecommendARepo,
    private val appSettingPrefs: AppSettingPrefs,
) {
    /**
     * A getter with no backing field, so each access reads the part-number search preference
     * again.
     */
    val isAppSettingEnabled: Boolean
        get() = appSettingPrefs.isEnablePartNumberSearch

    // Tag groups are fetched once and reused until reset() is called
    private var productTagsLoaded: Boolean = false
    /**
     * Holds the groups mapped from the last successful tag query. It is empty before the first
     * load and after reset.
     */
    private var productTagGroups: List<ItemTagGroup> = emptyList()

    /**
     * maxCount defaults to 12 and is always sent as a present value. A null at any step of
     * search.hotKeyword.keywords gives an empty list, and so does any error, so a caller cannot
     * tell a failure from having no keywords.
     */
    fun getHotKeywords(maxCount: Int = 12): Flowable<List<String>> {
        val query = Android_searchHotKeywordsQuery(
            shopId = NyConfigV2.getShopId(),
            maxCount = Optional.present(maxCount),
        )
        return TorlaNixApiClient.query(query)
            .toPythiaResponse()
            .onPythiaError()
            .map { data ->
                data.search
                    ?.hotKeyword
                    ?.keywords
                    ?: emptyList()
            }
            .onErrorReturn { emptyList() }
    }

    /**
     * Asks the search-page repo through its isEnabled() method, while the result-page check below
     * reads the sdkIsEnabled property of the other repo.
     */
    fun isSearchPageRecommendEnabled() = searchPageRecommendProductARepo.isEnabled()

    fun isSearchResultRecommendEnabled() = searchResultPageRecommendProductARepo.sdkIsEnabled

    /**
     * Fetches the full tag list for a keyword: isMoreTag = true becomes tagShowMore in the query,
     * and offset is forced to 0, so the result does not depend on which page the caller is on.
     */
    fun getProductTagGroups(keyword: String, queryOptions: QueryOptions, pagingInput: PagingInput): Flowable<List<ItemTagGroup>> {
        // Once loaded, the keyword, options and paging passed in are ignored, and the cached list
        // is returned even for a new keyword until reset() runs.
        if(productTagsLoaded) {
            return Flowable.just(productTagGroups)
        }
        return buildSearchProductQuery(
            keyword = keyword,
            isSearchByPartNumber = false,
            queryOptions = queryOptions,
            pagingInput = pagingInput.copy(offset = 0),
            isMoreTag = true,
        ).map { data ->
            productTagsLoaded = true
            // The flag is set inside map, so it is set only after a successful response. An error
            // reaches the subscriber without being caught, leaves the flag false, and lets the
            // next call query again. A response without tags caches an empty list and still counts
            // as loaded.
            productTagGroups = data.search?.product?.searchResultResponse?.tags?.productTag?.groups?.map { group ->
                ItemTagGroup(
                    group.groupDisplayName,
                    group.groupId,
                    group.isKeyShowMore,
                    group.keys.map { key ->
                        ItemTag(
                            key.keyDisplayName,
                            key.keyId
                        )
                    }
                )
            } ?: emptyList()
            productTagGroups
        }
    }

    /**
     * Builds the same SearchQueryOptions as the product query, except tagShowMore,
     * salePageGroupIconStyle and salePageGroupShowType, and it sends no paging. Every option is
     * wrapped in Optional.present even when its value is null, so Apollo sends an explicit null
     * instead of leaving the field out.
     */
    fun getSearchFilters(keyword: String, isSearchByPartNumber: Boolean, queryOptions: QueryOptions): Flowable<SearchFiltersWrapper> {
        val query = Android_searchFiltersQuery(
            shopId = NyConfigV2.getShopId(),
            keyword = keyword,
            searchType = Optional.present(if (isSearchByPartNumber) SearchType.PartNumber else SearchType.Normal),
            queryOpts = Optional.present(SearchQueryOptions(
                order = Optional.present(queryOptions.order?.orderType),
                shopCategoryId = Optional.present(queryOptions.shopCategoryId),
                minPrice = Optional.present(queryOptions.getMinPriceValue()),
                maxPrice = Optional.present(queryOptions.getMaxPriceValue()),
                payType = Optional.present(queryOptions.getPayTypesJoined()),
                shippingType = Optional.present(queryOptions.getShippingTypesJoined()),
                scoreThreshold = Optional.present(queryOptions.scoreThreshold),
                isResearch = Optional.present(queryOptions.isResearch),
                isPreciseSearch = Optional.present(queryOptions.isPreciseSearch),
                tagFilters = Optional.present(
                    queryOptions.selectedTags.map { tag ->
                        ItemTagFilter(
                            Optional.present(tag.groupId),
                            Optional.present(tag.tagId)
                        )
                    }
                ),
                enableSalePageGroup = Optional.present(queryOptions.enableSalePageGroup),
            )),
        )
        return TorlaNixApiClient.query(query)
            .toPythiaResponse()
            .onPythiaError()
            .map {
                // Runs each category through its own new CategoryTreeItemCalculator. Missing
                // categories give an empty list.
                val func = it.search?.category?.categories?.map {
                    CategoryTreeItemCalculator().calculate(it)
                } ?: emptyList()
                // The wrapper is filled through setters. If the query fails, the onErrorReturn
                // below returns a fresh wrapper that has not been filled.
                val wrapper = SearchFiltersWrapper()

                wrapper.setCategoryData(
                    CategoryData(
                        categories = func,
                        total = it.search?.category?.totalSize ?: 0
                    )
                )
                // Pay types and shipping types default to empty separately, so one can be present
                // while the other is empty.
                wrapper.setPayAndShippingType(
                    PayAndShippingType(
                        payTypes = it.search?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.payTypes?.map {
                            TypeForSearch(
                                typeDef = it.typeDef,
                                typeDesc = it.typeDesc
                            )
                        } ?: emptyList(),
                        shippingTypes = it.search?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
                            TypeForSearch(
                                typeDef = it.typeDef,
                                typeDesc = it.typeDesc
                            )
                        } ?: emptyList(),
                    )
                )

                wrapper
            }
            .onErrorReturn { SearchFiltersWrapper() }
    }

    /**
     * Runs the product query with isMoreTag = false and maps the response into a single wrapper
     * for the result page.
     */
    fun searchProducts(
        keyword: String,
        isSearchByPartNumber: Boolean,
        queryOptions: QueryOptions,
        pagingInput: PagingInput,
    ): Flowable<SearchProductResultWrapper> = buildSearchProductQuery(
        keyword,
        isSearchByPartNumber,
        queryOptions,
        pagingInput,
        isMoreTag = false
    ).map {
        // Each when below uses the is-check as its null check as well: a null result is not an
        // instance, so it falls to the else branch.
        val searchProductResult = it.search?.product?.searchResultResponse

        // Every part falls back separately to empty, null, "" or false. For example, a response
        // with products but no tags still yields the cards, with ItemTagGroups(false,
        // emptyList()).
        SearchProductResultWrapper(
            dataList = when (searchProductResult) {
                is SearchResultResponse -> searchProductResult.salePageList?.map { salePageResult ->
                    ProductCardEntity.from(salePageResult.salePageFromSearch)
                } ?: emptyList()
                else -> emptyList()
            },
            paging = PagingOutput(
                paging = when (searchProductResult) {
                    is SearchResultResponse -> searchProductResult.paging?.paging
                    else -> null
                }
            ),
            priceRange = SearchPriceRange(
                priceRangeFromSearch = when (searchProductResult) {
                    is SearchResultResponse -> searchProductResult.priceRange?.priceRangeFromSearch
                    else -> null
                },
            ),
            copyrightNotice = when (searchProductResult) {
                is SearchResultResponse -> searchProductResult.copyrightNotice ?: ""
                else -> ""
            },
            productTagGroups = ItemTagGroups(
                when (searchProductResult) {
                    is SearchResultResponse -> searchProductResult.tags?.productTag?.isGroupShowMore
                    else -> false
                } ?: false,
                when (searchProductResult) {
                    is SearchResultResponse -> searchProductResult.tags?.productTag?.groups?.map { group ->
                        ItemTagGroup(
                            group.groupDisplayName,
                            group.groupId,
                            group.isKeyShowMore,
                            group.keys.map { key ->
                                ItemTag(
                                    key.keyDisplayName,
                                    key.keyId
                                )
                            }
                        )
                    }
                    else -> emptyList()
                } ?: emptyList(),
            )
        )
    }.onErrorReturn {
        // On any error this returns an empty page with a default PagingOutput, so a failed request
        // looks the same as a search with no hits. priceRange is left to its constructor default.
        SearchProductResultWrapper(
            dataList = emptyList(),
            paging = PagingOutput(),
            copyrightNotice = "",
            productTagGroups = ItemTagGroups(false, emptyList())
        )
    }

    /**
     * Shared by searchProducts and getProductTagGroups, and the two differ only in isMoreTag and
     * the paging offset. It returns the raw Data and does not catch errors, so each caller decides
     * how to handle a failure.
     */
    private fun buildSearchProductQuery(
        keyword: String,
        isSearchByPartNumber: Boolean,
        queryOptions: QueryOptions,
        pagingInput: PagingInput,
        isMoreTag: Boolean,
    ): Flowable<Android_searchProductByKeywordQuery.Data> {
        val query = Android_searchProductByKeywordQuery(
            shopId = NyConfigV2.getShopId(),
            keyword = keyword,
            searchType = Optional.present(if (isSearchByPartNumber) SearchType.PartNumber else SearchType.Normal),
            queryOpts = Optional.present(SearchQueryOptions(
                order = Optional.present(queryOptions.order?.orderType),
                shopCategoryId = Optional.present(queryOptions.shopCategoryId),
                minPrice = Optional.present(queryOptions.getMinPriceValue()),
                maxPrice = Optional.present(queryOptions.getMaxPriceValue()),
                payType = Optional.present(queryOptions.getPayTypesJoined()),
                shippingType = Optional.present(queryOptions.getShippingTypesJoined()),
                scoreThreshold = Optional.present(queryOptions.scoreThreshold),
                isResearch = Optional.present(queryOptions.isResearch),
                isPreciseSearch = Optional.present(queryOptions.isPreciseSearch),
                tagFilters = Optional.present(
                    queryOptions.selectedTags.map { tag ->
                        ItemTagFilter(
                            Optional.present(tag.groupId),
                            Optional.present(tag.tagId)
                        )
                    }
                ),
                tagShowMore = Optional.present(isMoreTag),
                enableSalePageGroup = Optional.present(queryOptions.enableSalePageGroup),
                salePageGroupIconStyle = Optional.present(queryOptions.salePageGroupIconStyle),
                salePageGroupShowType = Optional.present(queryOptions.salePageGroupShowType)
            )),
            pagingOpts = Optional.present(PagingInput(
                pageSize = pagingInput.pageSize,
                offset = pagingInput.offset
            )),
        )
        return TorlaNixApiClient.query(query)
            .toPythiaResponse()
            .onPythiaError()
    }

    /**
     * Maps each suggestion to its termText. A missing suggestKeyword or suggestKeywords, or any
     * error, gives an empty list.
     */
    fun getSuggestKeywords(keyword: String): Flowable<List<String>> {
        val query = Android_searchSuggestKeywordsQuery(
            shopId = NyConfigV2.getShopId(),
            keyword = keyword
        )
        return TorlaNixApiClient.query(query)
            .toPythiaResponse()
            .onPythiaError()
            .map { data ->
                data.search
                    ?.suggestKeyword
                    ?.suggestKeywords
                    ?.map {
                        it.termText
                    }
                    ?: emptyList()
            }
            .onErrorReturn { emptyList() }
    }

    /**
     * Clears both cache fields together, so the next getProductTagGroups call queries the server
     * again with its current arguments.
     */
    fun reset() {
        productTagsLoaded = false
        productTagGroups = emptyList()
    }

    /**
     * Keys each card by salePageId in the shared map, so a card with the same id replaces the
     * earlier one and the last one in the list wins.
     */
    fun cacheProducts(list: List<ProductCardEntity>) {
        list.forEach {
            dataSource.getProductCardMap().put(it.salePageId, it)
        }
    }

    /**
     * Clears the whole map held by the data source, including cards put there by anything else
     * that uses the same DefaultProductCardDataSource.
     */
    fun clearCache() {
        dataSource.getProductCardMap().clear()
    }

    /**
     * Each subscription launches a new coroutine on Dispatchers.IO that fetches the ids once. A
     * success emits a single onNext, and no onComplete is emitted. BUFFER keeps the emitted list
     * if the subscriber has not requested yet.
     */
    fun getMemberCollectionIds(): Flowable<List<String>> = Flowable.create(
        { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val ids = MemberCollectionRepo().fetchMemberCollectionIds()
                    // Switches to Main before onNext, so the subscriber receives the ids on the
                    // main thread unless it changes threads itself.
                    withContext(Dispatchers.Main) {
                        emitter.onNext(ids)
                    }
                } catch (e: Throwable) {
                    // The error goes through ApiErrorHandler first and is then forwarded with
                    // onError, so it is handled here and is also seen by the subscriber.
                    ApiErrorHandler.handleError(e)
                    emitter.onError(e)
                }
            }
        },
        BackpressureStrategy.BUFFER
    )

    /**
     * Suspends until the result-page repo returns its recommendations for the keyword.
     */
    suspend fun getRecommendProductsByKeyword(keyword: String): RecommendProductWrapper {
        return searchResultPageRecommendProductARepo.getRecommendProducts(keyword)
    }

    /**
     * Returns whatever the search-page repo gives, which may be null.
     */
    suspend fun getPageRecommendProducts(): RecommendProductWrapper? {
        return searchPageRecommendProductARepo.getRecommendProducts()
    }
}
