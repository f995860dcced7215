/*
 * Fetches and converts the data behind a brand's sale page listing over GraphQL: brand page
 * settings, the first page of sale pages with tag groups and price range, further pages, extra tag
 * groups, and the filters still available. The query builders share the shop id, a page size fixed
 * at construction, one lazily created price convertor, and the tag filter mapping from the
 * selected filter option, so first and later pages send the same price, pay, shipping and tag
 * filters. A list response with GraphQL errors becomes a thrown display exception when the error
 * convertor yields one, and an empty result otherwise. Product cards and member collection ids are
 * written into the injected data source, which clearCache empties.
 */
package com.torlanix.productbrand.category

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.category.OrderByEnum
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.productfilter.SalePageListFilterInfo
import com.torlanix.category.salepagelist.ProductPriceConvertor
import com.torlanix.category.salepagelist.SalePageListErrorConvertor
import com.torlanix.category.salepagelist.SalePageListParams
import com.torlanix.category.salepagelist.CategoryTreeItemCalculator
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.bffmodel.shopcategory.SalePageListResponse
import com.torlanix.graphql.api.Android_getBrandSalePageListQuery
import com.torlanix.graphql.api.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.Android_getProductBrandSettingQuery
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.productbrand.category.wrapper.BrandPageSettingWrapper
import com.torlanix.productbrand.category.wrapper.BrandPromotionData
import com.torlanix.productbrand.category.wrapper.BrandSalePageListWrapper
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productfilter.data.ItemTag
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.search.result.CategoryData
import com.torlanix.search.result.PayAndShippingType
import com.torlanix.search.result.SearchFiltersWrapper
import com.torlanix.search.result.TypeForSearch
import java.math.BigDecimal

/**
 * Repository class for the brand sale page list
 */
class BrandSalePageListRepo(
    private val dataSource: DefaultProductCardDataSource,
    private val shopId: Int = NyConfigV2.shopId(),
    private val productCardConfig: ProductCardConfig,
) {

    /** 組裝塞選後的 [SearchQueryOptions] */
    fun buildSearchQueryOptions(categoryId: Int, queryOptions: SalePageListFilterInfo): SearchQueryOptions {
        // Every field is wrapped in Optional.Present, so each is sent even when empty. Pay and
        // shipping types are joined with joinToString's default ", " separator, so a selection of
        // A and B is sent as "A, B" and an empty selection as an empty string. Price bounds are
        // sent as Double.
        return SearchQueryOptions(
            shopCategoryId = Optional.Present(categoryId),
            minPrice = Optional.Present(queryOptions.priceLowerBound.toDouble()),
            maxPrice = Optional.Present(queryOptions.priceUpperBound.toDouble()),
            payType = Optional.Present(queryOptions.selectedSalePageListFilterOption.payTypes.joinToString()),
            shippingType = Optional.Present(queryOptions.selectedSalePageListFilterOption.shippingTypes.joinToString()),
            tagFilters = Optional.Present(
                queryOptions.selectedSalePageListFilterOption.tagIdList.map { itemTag ->
                    ItemTagFilter(groupId = Optional.Present(itemTag.groupId), keyId = Optional.Present(itemTag.tagId))
                }
            ),
        )
    }

    /**
     * No error is thrown here: GraphQL errors, a null response or a missing productBrandPage all
     * give a wrapper with an empty display name, the same result as an invalid page in
     * toPageSettingWrapper.
     */
    suspend fun fetchBrandPageSetting(brandId: String): BrandPageSettingWrapper {
        val settingQuery = Android_getProductBrandSettingQuery(shopId, brandId)
        val response = GraphQLApiClient.query(settingQuery)

        return when {
            response?.errors.isNullOrEmpty() -> {
                response?.data?.productBrandPage?.toPageSettingWrapper() ?: BrandPageSettingWrapper(brandDisplayName = "")
            }
            else -> BrandPageSettingWrapper(brandDisplayName = "")
        }
    }

    /** 取得目前 queryOptions & categories 底下可再塞選的 filters */
    suspend fun fetchQueryFilters(queryOptions: SalePageListFilterInfo, categoryId: Int): SearchFiltersWrapper {
        // The keyword is empty and the search type is Tag, so the result depends only on the
        // category id and the current filter options passed through buildSearchQueryOptions.
        val queryFiltersQuery = Android_searchFiltersQuery(
            shopId = shopId,
            keyword = "",
            searchType = Optional.Present(SearchType.Tag),
            queryOpts = Optional.Present(buildSearchQueryOptions(categoryId, queryOptions)),
        )

        // Only the data part of the response is read. Whatever the search block lacks becomes an
        // empty list or a total size of 0.
        val response = GraphQLApiClient.executeQuery(queryFiltersQuery)
        val filtersResponse = response?.data?.search

        val payTypes = filtersResponse?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.payTypes?.map {
            TypeForSearch(it.typeDef, it.typeDesc)
        } ?: listOf()
        val shippingTypes = filtersResponse?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
            TypeForSearch(it.typeDef, it.typeDesc)
        } ?: listOf()
        // A new CategoryTreeItemCalculator is created for each category entry.
        val categories =
            filtersResponse?.category?.categories?.map { CategoryTreeItemCalculator().calculate(it) } ?: listOf()
        val totalSize = filtersResponse?.category?.totalSize ?: 0

        val filterWrapper = SearchFiltersWrapper().apply {
            payAndShippingType = PayAndShippingType(payTypes, shippingTypes)
            categoryData = CategoryData(categories, totalSize)
        }

        return filterWrapper
    }

    /**
     * Created on first use and then reused by every query that converts prices. Kotlin's default
     * lazy is synchronized, so concurrent first calls still share one instance.
     */
    private val priceConvertorLazy = lazy { ProductPriceConvertor() }

    fun getPriceConvertor(): ProductPriceConvertor {
        return priceConvertorLazy.value
    }

    /**
     * Returned by initSalePageListData when the first page fails without a display exception. It
     * carries no list response, no tag groups and show-more false.
     */
    fun createEmptyListWrapper(): BrandSalePageListWrapper {
        return BrandSalePageListWrapper(
            salePageListResponse = null,
            productTagsGroups = ItemTagGroups(false, emptyList()),
        )
    }

    /**
     * Read once when the repository is constructed. The configured size is used when the switch is
     * on; otherwise it is 40. It serves as the count for the first page, for load-more and for tag
     * loading.
     */
    private val pageSize = if (NyConfigV2.isSalePageListPageSizeEnabled()) {
        NyConfigV2.getSalePageListPageSize()
    } else {
        40
    }

    /**
     * An ad without an image URL gives null, and mapNotNull in toPageSettingWrapper drops it. The
     * image and target URLs are forced to https; the alt text is passed through unchanged.
     */
    fun toBrandPromotionData(adList: Android_getProductBrandSettingQuery.AdList): BrandPromotionData? {
        val imageUrl = adList.imageUrl ?: return null
        return BrandPromotionData(
            imageUrl = imageUrl.toHttpsUrl(),
            imageAltText = adList.imageAlt,
            targetUrl = adList.targetUrl?.toHttpsUrl(),
        )
    }

    /**
     * Every null becomes a default: a missing name, logo or banner becomes an empty string, and a
     * null ad list gives no promotions. defaultSort is null when the lookup does not return an
     * OrderByEnum. The advanced filter is enabled when isEnableShopAttribute is null.
     */
    fun Android_getProductBrandSettingQuery.ProductBrandPage.toPageSettingWrapper(): BrandPageSettingWrapper {
        if (!isValid) {
            return BrandPageSettingWrapper(brandDisplayName = "")
        }

        return BrandPageSettingWrapper(
            brandDisplayName = this.name ?: "",
            brandLogo = this.logoImageUrl?.toHttpsUrl() ?: "",
            brandImage = this.bannerImageUrl?.toHttpsUrl() ?: "",
            defaultSort = OrderByEnum.getByOrderType(this.defaultSortMode) as? OrderByEnum,
            promotionList = this.adList?.mapNotNull { adList ->
                adList?.let { this@BrandSalePageListRepo.toBrandPromotionData(it) }
            } ?: listOf(),
            isAdvanceFilterEnable = this.isEnableShopAttribute ?: true
        )
    }

    /**
     * Ensure HTTPS and convert HTTP to HTTPS
     */
    fun String.toHttpsUrl(): String {
        return when {
            this.startsWith("https://") -> this
            this.startsWith("http://") -> this.replace("http://", "https://")
            else -> "https://$this"
        }
    }

    /**
     * The first page always starts at index 0 with tagShowMore false. It sends an empty order
     * string when no order is set.
     */
    suspend fun initSalePageListData(salePageListParams: SalePageListParams): BrandSalePageListWrapper {
        val response = GraphQLApiClient.query(
            Android_getBrandSalePageListQuery(
                shopId = shopId,
                categoryId = salePageListParams.categoryId,
                salePageListOrderBy = Optional.Present(salePageListParams.orderBy?.orderType ?: ""),
                salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
                salePageListCount = pageSize,
                salePageListStartIndex = 0,
                shippingType = Optional.Present(salePageListParams.filterOption.shippingTypes.toList()),
                tagFilters = Optional.Present(salePageListParams.toItemTagFilters()),
                tagShowMore = Optional.Present(false),
                minPrice = Optional.Present(
                    getPriceConvertor().convertPrice(salePageListParams.filterOption.minPrice)
                ),
                maxPrice = Optional.Present(
                    getPriceConvertor().convertPrice(salePageListParams.filterOption.maxPrice)
                ),
                payType = Optional.Present(salePageListParams.filterOption.payTypes.toList()),
            )
        )

        val salePageData = response.data

        // Missing shopCategory data or any GraphQL error counts as failure. The convertor's
        // display exception is thrown if it produces one; otherwise the caller gets the empty
        // wrapper.
        return if (salePageData?.shopCategory == null || !response.errors.isNullOrEmpty()) {
            val exception = SalePageListErrorConvertor().toDisplayException(response.errors, ErrorDisplayCodeUtil.Page.BrandSalePageList)
            if (exception != null) throw exception
            createEmptyListWrapper()
        } else {
            // These reads repeat the same path; any of them may be null even when shopCategory is
            // present.
            val salePageListResponse = salePageData.shopCategory?.salePageList?.salePageListResponse
            val productTags = salePageData.shopCategory?.salePageList?.salePageListResponse?.tags?.productTag
            val priceRange = salePageData.shopCategory?.salePageList?.salePageListResponse?.priceRange

            // A missing price range gives 0 for both bounds. BigDecimal(Double) keeps the exact
            // binary value of the double, so 0.1 does not become exactly 0.1.
            BrandSalePageListWrapper(
                salePageListResponse = salePageListResponse?.let {
                    SalePageListResponse(it)
                },
                productTagsGroups = ItemTagGroups(
                    isShowMore = productTags?.isGroupShowMore ?: false,
                    tagGroups = productTags?.toItemTagGroups() ?: listOf()
                ),
                minPrice = BigDecimal(priceRange?.min ?: 0.0),
                maxPrice = BigDecimal(priceRange?.max ?: 0.0)
            )
        }
    }

    /**
     * Each selected tag becomes one group id and key id pair, in selection order. An empty
     * selection gives an empty list, which callers still send as present.
     */
    fun SalePageListParams.toItemTagFilters(): List<ItemTagFilter> {
        return this.filterOption.tagIdList.map {
            ItemTagFilter(
                groupId = Optional.Present(it.groupId),
                keyId = Optional.Present(it.tagId),
            )
        }
    }

    /**
     * Group and key order from the response is kept. loadMoreProductTags performs the same mapping
     * inline on its own query's generated types.
     */
    fun ProductTag.toItemTagGroups(): List<ItemTagGroup> {
        return this.groups.map { itemTagGroup ->
            ItemTagGroup(
                groupName = itemTagGroup.groupDisplayName,
                groupId = itemTagGroup.groupId,
                isShowMore = itemTagGroup.isKeyShowMore,
                tags = itemTagGroup.keys.map { itemTagKey ->
                    ItemTag(
                        tagName = itemTagKey.keyDisplayName,
                        tagId = itemTagKey.keyId,
                    )
                }
            )
        }
    }

    /**
     * Uses the same paging and filters as the list queries, but with tagShowMore true and the
     * location id. Only the tag groups are returned. A null response or a missing level anywhere
     * along the path gives an empty list.
     */
    suspend fun loadMoreProductTags(startIndex: Int, salePageListParams: SalePageListParams): List<ItemTagGroup> {
        val response = GraphQLApiClient.query(
            Android_getBrandSalePageTagsQuery(
                shopId = shopId,
                categoryId = salePageListParams.categoryId,
                salePageListOrderBy = Optional.Present(salePageListParams.orderBy?.orderType ?: ""),
                salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
                salePageListStartIndex = startIndex,
                salePageListCount = pageSize,
                locationId = Optional.Present(salePageListParams.locationId),
                shippingType = Optional.Present(salePageListParams.filterOption.shippingTypes.toList()),
                tagFilters = Optional.Present(salePageListParams.toItemTagFilters()),
                tagShowMore = Optional.Present(true),
                minPrice = Optional.Present(getPriceConvertor().convertPrice(salePageListParams.filterOption.minPrice)),
                maxPrice = Optional.Present(getPriceConvertor().convertPrice(salePageListParams.filterOption.maxPrice)),
                payType = Optional.Present(salePageListParams.filterOption.payTypes.toList()),
            )
        )

        return response?.data?.shopCategory?.salePageList?.tags?.productTag?.groups?.map { itemTagGroup ->
            ItemTagGroup(
                groupName = itemTagGroup.groupDisplayName,
                groupId = itemTagGroup.groupId,
                isShowMore = itemTagGroup.isKeyShowMore,
                tags = itemTagGroup.keys.map { itemTagKey ->
                    ItemTag(
                        tagName = itemTagKey.keyDisplayName,
                        tagId = itemTagKey.keyId,
                    )
                }
            )
        } ?: emptyList()
    }

    /**
     * startIndex comes from the caller, and the page size is the same as for the first page.
     */
    suspend fun loadMoreSalePageList(
        startIndex: Int,
        salePageListParams: SalePageListParams
    ): List<SalePage> {
        // Load-more falls back to SALES when no order is set, while the first page sends an empty
        // sortType. Category, order, curation, tag, price, pay type and shipping filters are all
        // sent here.
        val orderByType = salePageListParams.orderBy ?: OrderByEnum.s
        // Price, pay and shipping filters are sent as on the first page, so every later page
        // keeps the same filtering.
        val pageListQuery = Android_getBrandSalePageListQuery(
            shopId = shopId,
            categoryId = salePageListParams.categoryId,
            salePageListOrderBy = Optional.Present(orderByType.orderType),
            salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
            salePageListCount = pageSize,
            salePageListStartIndex = startIndex,
            shippingType = Optional.Present(salePageListParams.filterOption.shippingTypes.toList()),
            tagFilters = Optional.Present(salePageListParams.toItemTagFilters()),
            minPrice = Optional.Present(getPriceConvertor().convertPrice(salePageListParams.filterOption.minPrice)),
            maxPrice = Optional.Present(getPriceConvertor().convertPrice(salePageListParams.filterOption.maxPrice)),
            payType = Optional.Present(salePageListParams.filterOption.payTypes.toList()),
        )

        // parseSalePageList decides whether errors throw or give an empty list; a null response
        // also gives an empty list.
        val response = GraphQLApiClient.query(pageListQuery)

        return response?.let { parseSalePageList(it) } ?: emptyList()
    }

    /**
     * Each entity is stored in the data source's productCardMap under its salePageId.
     */
    fun cacheProductCards(items: List<ProductCardEntity>) {
        items.forEach { item ->
            dataSource.productCardMap.put(item.salePageId, item)
        }
    }

    /**
     * Removes every entry from the shared product card map, including those added by
     * cacheProductCards.
     */
    fun clearCache() {
        dataSource.productCardMap.clear()
    }

    /**
     * Suspends until the ids are fetched through a new MemberCollectionRepo, then hands them to
     * the data source.
     */
    suspend fun loadMemberCollectionId() {
        val memberCollectionIdList = MemberCollectionRepo().fetchMemberCollectionIds()
        dataSource.setMemberCollectionIds(memberCollectionIdList)
    }

    /**
     * Any GraphQL error ends parsing, even when data is also present. It throws the display
     * exception if the convertor gives one and returns an empty list otherwise. Without errors, a
     * missing list response also gives an empty list.
     */
    fun parseSalePageList(response: ApolloResponse<Android_getBrandSalePageListQuery.Data>): List<SalePage> {
        if (response.errors.isNullOrEmpty().not()) {
            val exception = SalePageListErrorConvertor().toDisplayException(
                errors = response.errors,
                page = ErrorDisplayCodeUtil.Page.BrandSalePageList,
            )
            if (exception != null) throw exception
            return emptyList()
        }

        return response.data?.shopCategory?.salePageList?.salePageListResponse?.let {
            SalePageListResponse(it).salePageList
        } ?: emptyList()
    }
}
