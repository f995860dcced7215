/*
 * Builds the GraphQL queries for a shop category's sale-page screen and turns their generated
 * response data into the wrappers the screen uses: the navigation bar, promotions, the first page
 * with filters and layout, later pages, product tags, pay and shipping types, and smart tags. Most
 * public methods share one pipeline: a persisted query flow from GraphQLApiClient goes through
 * toPythiaResponse and an error step, then a private Flow extension collects it with one of the
 * internal FlowCollector classes, which maps each Data value and emits it downstream. The load
 * flags and recommendProductWrapper are public mutable state that resetState clears. Product tag
 * groups are cached after the first successful loadMoreProductTags until resetTagList is called.
 * Recommendation calls are passed through to the two injected repos.
 */
package com.torlanix.category.salepagelist

import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.category.SalePageListRecommendProductAWrapper
import com.torlanix.category.navbar.CategoryDisplay
import com.torlanix.category.navbar.CategoryNavBarDataWrapper
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.bffmodel.promotion.ShopCategoryPromotion
import com.torlanix.data.bffmodel.shopcategory.ModuleType
import com.torlanix.data.bffmodel.shopcategory.ProductCardAttribute
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_getSalePageCategoryListWithCMSQuery
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import com.torlanix.graphql.api.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productfilter.data.ItemTag
import com.torlanix.productfilter.data.ItemTagGroup
import com.torlanix.productfilter.data.ItemTagGroups
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.onPythiaErrorWithData
import com.torlanix.retrofit.graphql.toPythiaResponse
import com.torlanix.search.result.PayAndShippingType
import com.torlanix.search.result.TypeForSearch
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SalePageListRepo(
    private val productCardConfig: ProductCardConfig,
    private val recommendProductARepo: SalePageListRecommendARepo,
    private val recommendProductBRepo: SalePageListRecommendBRepo,
) {
    /**
     * Public flags that callers read and set; within this class they are only written back to
     * false, by resetState.
     */
    var salePageListLoaded = false
    var categoryDataLoaded = false
    /**
     * resetState replaces this with a new empty wrapper rather than clearing the old one, so any
     * holder of the previous instance keeps its contents.
     */
    var recommendProductWrapper = RecommendProductWrapper()
    /**
     * Cache guard for loadMoreProductTags: once true, that method returns productTagGroups without
     * running its query.
     */
    private var tagListLoaded = false
    private var productTagGroups: List<ItemTagGroup> = emptyList()

    /**
     * Created on first use, when a query needs the min or max price filter converted.
     */
    private val priceConvertor: ProductPriceConvertor by lazy { ProductPriceConvertor() }

    /**
     * Leaves the tag cache alone; resetTagList has to be called separately to force a fresh tag
     * query.
     */
    fun resetState() {
        salePageListLoaded = false
        categoryDataLoaded = false
        recommendProductWrapper = RecommendProductWrapper()
    }

    fun resetTagList() {
        tagListLoaded = false
        productTagGroups = emptyList()
    }

    /**
     * Runs the category-list query through the CDN persisted-query path; query errors are handled
     * by onPythiaError before any mapping, so the collector only sees Data values.
     */
    fun getCategoryNavBarData(
        shopId: Int,
        categoryId: Int,
        shouldLoadCategoryInfo: Boolean,
    ): Flow<CategoryNavBarDataWrapper> {
        val dataFlow = (
            GraphQLApiClient.persistedQueryCdnFlow(
                Android_getSalePageCategoryListWithCMSQuery(
                    shopId,
                    categoryId = categoryId,
                    shoudLoadCategoryInfo = shouldLoadCategoryInfo
                )
            )
        ).toPythiaResponse()

        return dataFlow.onPythiaError().toCategoryNavBarData(this)
    }

    /**
     * Takes the repo as a parameter because the nested collector is not an inner class and needs
     * it to reach the private Tree-to-CategoryTreeItem extension.
     */
    private fun Flow<Android_getSalePageCategoryListWithCMSQuery.Data>.toCategoryNavBarData(
        repo: SalePageListRepo,
    ): Flow<CategoryNavBarDataWrapper> {
        // The flow builder collects the upstream flow and lets the collector emit each mapped
        // value into this new flow, one output per response.
        return flow { collect(CategoryNavBarCollector(this, repo)) }
    }

    internal class CategoryNavBarCollector(
        private val collector: FlowCollector<CategoryNavBarDataWrapper>,
        private val repo: SalePageListRepo,
    ) : FlowCollector<Android_getSalePageCategoryListWithCMSQuery.Data> {
        /**
         * Each visibility flag comes from the first category module whose moduleType matches; a
         * missing module list, missing module or null isShowOnMobile all give false.
         */
        override suspend fun emit(value: Android_getSalePageCategoryListWithCMSQuery.Data) {
            val data = value
            val isBreadcrumbsVisible =
                data.shopCategory?.categoryMetaData?.categoryModules?.find {
                    it?.moduleType == ModuleType.CategoryBreadcrumbs.value
                }?.isShowOnMobile ?: false
            val isTagsVisible =
                data.shopCategory?.categoryMetaData?.categoryModules?.find {
                    it?.moduleType == ModuleType.CategoryTags.value
                }?.isShowOnMobile ?: false
            // The tags module is looked up a second time here for its row count, which falls back
            // to 0 when the module or the field is absent.
            val displayRowNumber = data.shopCategory?.categoryMetaData?.categoryModules?.find {
                it?.moduleType == ModuleType.CategoryTags.value
            }?.displayRowNumber ?: 0
            // Null entries are dropped, then mapNotNull also drops crumbs whose categoryId is
            // null; for example three crumbs with one null id give two CategoryDisplay items. A
            // missing level becomes 0.
            val breadcrumbs = data.shopCategory?.breadcrumbs?.filterNotNull()?.mapNotNull {
                it.categoryId?.toInt()?.let { categoryId ->
                    CategoryDisplay(
                        categoryId = categoryId,
                        categoryName = it.categoryName,
                        categoryLevel = it.categoryLevel ?: 0
                    )
                }
            }
            // Same mapping as the breadcrumbs, applied to the sub-category tags.
            val subCategoryTags = data.shopCategory?.subCategoryTags?.filterNotNull()?.mapNotNull {
                it.categoryId?.toInt()?.let { categoryId ->
                    CategoryDisplay(
                        categoryId = categoryId,
                        categoryName = it.categoryName,
                        categoryLevel = it.categoryLevel ?: 0
                    )
                }
            }
            // Lists that end up null because shopCategory or the list is absent become empty
            // lists; the tree stays null when the response has no tree.
            val categoryNavBarData = CategoryNavBarDataWrapper(
                isBreadcrumbsVisible = isBreadcrumbsVisible,
                isTagsVisible = isTagsVisible,
                tagsDisplayRowNumber = displayRowNumber,
                breadcrumbs = breadcrumbs ?: emptyList(),
                subCategoryTags = subCategoryTags ?: emptyList(),
                tree = data.shopCategory?.tree?.let { with(repo) { it.toCategoryTreeItem() } },
                isShowCuratorFavorite = data.shopCategory?.isCuratorable ?: false
            )
            collector.emit(categoryNavBarData)
        }
    }

    /**
     * Same CDN query and onPythiaError pipeline as the nav bar, but for the promotions of one
     * category.
     */
    fun fetchPromotionByCategoryId(
        shopId: Int,
        categoryId: Int,
    ): Flow<List<ShopCategoryPromotion>> {
        val dataFlow = (
            GraphQLApiClient.persistedQueryCdnFlow(
                Android_getShopCategoryPromotionQuery(
                    shopId,
                    categoryId
                )
            )
        ).toPythiaResponse()
        return dataFlow.onPythiaError().toQueryPromotionByCategoryId()
    }

    private fun Flow<Android_getShopCategoryPromotionQuery.Data>.toQueryPromotionByCategoryId(): Flow<List<ShopCategoryPromotion>> {
        return flow { collect(QueryPromotionByCategoryIdCollector(this)) }
    }

    internal class QueryPromotionByCategoryIdCollector(
        private val flowCollector: FlowCollector<List<ShopCategoryPromotion>>,
    ) : FlowCollector<Android_getShopCategoryPromotionQuery.Data> {
        override suspend fun emit(value: Android_getShopCategoryPromotionQuery.Data) {
            // A null shopCategory or promotionList gives an empty list; null entries are filtered
            // out and each remaining item is wrapped from its promotion field.
            val promotions = value
                .shopCategory
                ?.promotionList
                ?.filterNotNull()
                ?.map {
                    "bff/queryPromotionByCategoryId: $it"
                    ShopCategoryPromotion(it.promotion)
                } ?: emptyList()
            flowCollector.emit(promotions)
        }
    }

    /**
     * Converts only the root node here; a missing id becomes 0 and a missing name an empty string,
     * count is always null, and each non-null child is converted by a new
     * CategoryTreeItemCalculator.
     */
    private fun Android_getSalePageCategoryListWithCMSQuery.Tree.toCategoryTreeItem(): CategoryTreeItem {
        return CategoryTreeItem(
            id = this.id ?: 0,
            name = this.name ?: "",
            count = null,
            children = this.childCategories?.filterNotNull()?.map {
                CategoryTreeItemCalculator().convertToCategoryTreeItem(it)
            } ?: emptyList()
        )
    }

    /**
     * Loads the first page together with the layout templates, product card attributes, tag groups
     * and price range that the init query returns.
     */
    fun loadSalePageList(
        shopId: Int,
        startIndex: Int,
        salePageListParams: SalePageListParams,
    ): Flow<SalePageListDataWrapper> {
        // With no orderBy selected, an empty order type is sent.
        val orderType = salePageListParams.orderBy?.orderType ?: ""
        // The page size comes from remote config only when its switch is on; for example, with the
        // switch off the query asks for 40 items starting at startIndex.
        val pageSize = if (NyConfigV2.isSalePageListPageSizeEnabled()) {
            NyConfigV2.getSalePageListPageSize()
        } else {
            40
        }

        // The filters chosen by the user are forwarded as query variables: pay and shipping sets
        // become lists, each selected tag becomes a group and key filter pair, and the prices go
        // through the lazy converter.
        val dataFlow = (
            (
                GraphQLApiClient.persistedQueryCdnFlow(
                    Android_getSalePageInitQuery(
                        shopId,
                        categoryId = salePageListParams.categoryId,
                        salePageListOrderBy = Optional.Present(orderType),
                        salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
                        salePageListStartIndex = startIndex,
                        salePageListCount = pageSize,
                        templateTargetId = Optional.Present(salePageListParams.categoryId.toString()),
                        locationId = Optional.Present(salePageListParams.locationId),
                        payType = Optional.Present(
                            salePageListParams.filterOption.payTypes
                                .toList()
                        ),
                        shippingType = Optional.Present(
                            salePageListParams
                                .filterOption.shippingTypes.toList()
                        ),
                        tagFilters = Optional.Present(
                            salePageListParams.filterOption.tagIdList.map { curatorTag ->
                                ItemTagFilter(
                                    groupId = Optional.Present(curatorTag.groupId),
                                    keyId = Optional.Present(curatorTag.tagId)
                                )
                            }
                        ),
                        tagShowMore = Optional.Present(false),
                        minPrice = Optional.Present(
                            priceConvertor.convertPrice(
                                salePageListParams.filterOption.minPrice
                            )
                        ),
                        maxPrice = Optional.Present(
                            priceConvertor.convertPrice(
                                salePageListParams.filterOption.maxPrice
                            )
                        ),
                        includeSalePageGroup = Optional.Present(productCardConfig.enableSalePageGroup)
                    )
                )
            ).toPythiaResponse()
        ).onPythiaErrorWithData { errors, _ ->
            val convertor = SalePageListErrorConvertor()
            // Errors are converted into a display exception for the sale-page-list page; when the
            // converter returns one it is thrown into the flow, and when it returns null the
            // lambda finishes without throwing.
            convertor.toDisplayException(
                errors,
                ErrorDisplayCodeUtil.Page.SalePageList
            )?.let { throw it }
        }
        return dataFlow.toInitSalePageListData()
    }

    private fun Flow<Android_getSalePageInitQuery.Data>.toInitSalePageListData(): Flow<SalePageListDataWrapper> =
        flow { collect(InitSalePageListDataCollector(this)) }

    /**
     * Maps the init query into one SalePageListDataWrapper per response.
     */
    internal class InitSalePageListDataCollector(
        private val collector: FlowCollector<SalePageListDataWrapper>,
    ) : FlowCollector<Android_getSalePageInitQuery.Data> {
        override suspend fun emit(value: Android_getSalePageInitQuery.Data) {
            val data = value
            // A response missing either the layout template list or shopCategory fails the flow
            // with a RuntimeException instead of emitting an empty page.
            if (data.layoutTemplate == null || data.shopCategory == null) {
                throw RuntimeException()
            }
            // When the attribute block is missing, both buttons default to visible; the image
            // ratio defaults to 1:1 whether the block or only imgRatio is missing.
            val cardAttribute = data.shopCategory?.productCardAttribute?.let {
                ProductCardAttribute(
                    isFavButtonVisible = it.isFavButtonVisible,
                    isShoppingCartButtonVisible = it.isShoppingCartButtonVisible,
                    imgRatio = it.imgRatio ?: "1:1"
                )
            } ?: ProductCardAttribute(
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = true,
                imgRatio = "1:1"
            )
            // Each non-null template is converted in two steps, first into the bff model and then
            // into the layout model.
            val layoutTemplate = data.layoutTemplate
                ?.filterNotNull()
                ?.map { com.torlanix.data.bffmodel.layouttemplate.LayoutTemplateData(it.layoutTemplateData) }
                ?.map { LayoutTemplateData(it) }
                ?: emptyList<LayoutTemplateData>()
            val salePageListResponse =
                data.shopCategory
                    ?.salePageList
                    ?.salePageListResponse
            // The raw sale-page response is wrapped into the bff SalePageListResponse used for the
            // product list and filter data.
            val categoryFilterData =
                salePageListResponse?.let { com.torlanix.data.bffmodel.shopcategory.SalePageListResponse(it) }
            val categoryPriceArea = salePageListResponse?.priceRange
            val itemTagGroupsData =
                salePageListResponse?.tags?.productTag
            // Tag groups are mapped the same way as in loadMoreProductTags; a missing productTag
            // block gives isShowMore false and no groups.
            val dataWrapper = SalePageListDataWrapper(
                layoutTemplateData = layoutTemplate,
                salePageListResponse = categoryFilterData,
                productCardAttribute = cardAttribute,
                itemTagGroups = ItemTagGroups(
                    isShowMore = itemTagGroupsData?.isGroupShowMore ?: false,
                    tagGroups = itemTagGroupsData?.groups?.map {
                        ItemTagGroup(
                            groupName = it.groupDisplayName,
                            groupId = it.groupId,
                            isShowMore = it.isKeyShowMore,
                            tags = it.keys.map { tagKey ->
                                ItemTag(
                                    tagName = tagKey.keyDisplayName,
                                    tagId = tagKey.keyId
                                )
                            }
                        )
                    } ?: emptyList()
                ),
                minPrice = BigDecimal(categoryPriceArea?.min ?: 0.0),
                maxPrice = BigDecimal(categoryPriceArea?.max ?: 0.0),
                isEnableShopAttribute = data.shopCategory?.categoryMetaData?.categoryFilter?.isEnableShopAttribute
                    ?: true
            )
            collector.emit(dataWrapper)
        }
    }

    /**
     * Reduces a smart-tag response to its tag list for fetchSmartTagList.
     */
    private fun Flow<Android_smartTagDataQuery.Data>.filterSmartTagList(): Flow<List<Android_smartTagDataQuery.Tag>> =
        flow { collect(SmartTagListCollector(this)) }

    internal class SmartTagListCollector(
        private val collector: FlowCollector<List<Android_smartTagDataQuery.Tag>>,
    ) : FlowCollector<Android_smartTagDataQuery.Data> {
        override suspend fun emit(value: Android_smartTagDataQuery.Data) {
            val data = value
            // A null page or tag list gives an empty list, and null tags are dropped.
            collector.emit(data.smartTag.page?.tags?.filterNotNull() ?: emptyList())
        }
    }

    /**
     * Fetches a later page with the paging query, which carries the same filter variables as the
     * init query but no template target and no layout data.
     */
    fun loadMoreSalePageList(
        shopId: Int,
        startIndex: Int,
        salePageListParams: SalePageListParams,
    ): Flow<List<SalePage>> {
        val orderType = salePageListParams.orderBy?.orderType ?: ""
        // Fixed at 40 here, whether or not the remote page-size switch used by loadSalePageList is
        // on.
        val pageSize = 40

        val dataFlow = (
            (
                GraphQLApiClient.persistedQueryCdnFlow(
                    Android_getSalePagePagingQuery(
                        shopId,
                        categoryId = salePageListParams.categoryId,
                        salePageListOrderBy = Optional.Present(orderType),
                        salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
                        salePageListStartIndex = startIndex,
                        salePageListCount = pageSize,
                        locationId = Optional.Present(salePageListParams.locationId),
                        payType = Optional.Present(
                            salePageListParams.filterOption.payTypes
                                .toList()
                        ),
                        shippingType = Optional.Present(
                            salePageListParams
                                .filterOption.shippingTypes.toList()
                        ),
                        tagFilters = Optional.Present(
                            salePageListParams.filterOption.tagIdList.map { curatorTag ->
                                ItemTagFilter(
                                    groupId = Optional.Present(curatorTag.groupId),
                                    keyId = Optional.Present(curatorTag.tagId)
                                )
                            }
                        ),
                        tagShowMore = Optional.Present(false),
                        minPrice = Optional.Present(
                            priceConvertor.convertPrice(
                                salePageListParams.filterOption.minPrice
                            )
                        ),
                        maxPrice = Optional.Present(
                            priceConvertor.convertPrice(
                                salePageListParams.filterOption.maxPrice
                            )
                        ),
                        includeSalePageGroup = Optional.Present(productCardConfig.enableSalePageGroup)
                    )
                )
            ).toPythiaResponse()
        ).onPythiaErrorWithData { errors, _ ->
            val convertor = SalePageListErrorConvertor()
            // Errors are turned into a display exception in the same way as in loadSalePageList.
            convertor.toDisplayException(
                errors,
                ErrorDisplayCodeUtil.Page.SalePageList
            )?.let { throw it }
        }
        return dataFlow.toLoadMore()
    }

    private fun Flow<Android_getSalePagePagingQuery.Data>.toLoadMore(): Flow<List<SalePage>> =
        flow { collect(LoadMoreSalePageListCollector(this)) }

    /**
     * Emits just the sale pages from each paging response.
     */
    internal class LoadMoreSalePageListCollector(
        private val collector: FlowCollector<List<SalePage>>,
    ) : FlowCollector<Android_getSalePagePagingQuery.Data> {
        override suspend fun emit(value: Android_getSalePagePagingQuery.Data) {
            val data = value
            // The raw response goes through the same bff SalePageListResponse wrapper as the first
            // page; a missing shopCategory, list or response gives an empty list.
            val salePages = data.shopCategory
                ?.salePageList
                ?.salePageListResponse
                ?.let { com.torlanix.data.bffmodel.shopcategory.SalePageListResponse(it) }
                ?.salePageList ?: emptyList()
            collector.emit(salePages)
        }
    }

    /**
     * Suspends on a direct executeQuery rather than a flow, reusing the init query with
     * tagShowMore set to true to get the full tag groups; the result is cached for later calls.
     */
    suspend fun loadMoreProductTags(
        shopId: Int,
        startIndex: Int,
        salePageListParams: SalePageListParams,
    ): List<ItemTagGroup> {
        // Returns the cached groups, even an empty list, once a previous call received data.
        if (tagListLoaded) {
            return productTagGroups
        }
        val orderType = salePageListParams.orderBy?.orderType ?: ""
        val pageSize = 40

        val query = Android_getSalePageInitQuery(
            shopId,
            categoryId = salePageListParams.categoryId,
            salePageListOrderBy = Optional.Present(orderType),
            salePageListIsCuratorable = Optional.Present(salePageListParams.isCuratorable),
            salePageListStartIndex = startIndex,
            salePageListCount = pageSize,
            templateTargetId = Optional.Present(salePageListParams.categoryId.toString()),
            locationId = Optional.Present(salePageListParams.locationId),
            payType = Optional.Present(
                salePageListParams.filterOption.payTypes
                    .toList()
            ),
            shippingType = Optional.Present(
                salePageListParams
                    .filterOption.shippingTypes.toList()
            ),
            tagFilters = Optional.Present(
                salePageListParams.filterOption.tagIdList.map { curatorTag ->
                    ItemTagFilter(
                        groupId = Optional.Present(curatorTag.groupId),
                        keyId = Optional.Present(curatorTag.tagId)
                    )
                }
            ),
            tagShowMore = Optional.Present(true),
            minPrice = Optional.Present(
                priceConvertor.convertPrice(
                    salePageListParams.filterOption.minPrice
                )
            ),
            maxPrice = Optional.Present(
                priceConvertor.convertPrice(
                    salePageListParams.filterOption.maxPrice
                )
            )
        )

        val response = GraphQLApiClient.executeQuery(query)

        // A response that has neither errors nor data throws; a response with errors but no data
        // falls through and returns an empty list without setting the cache, so the next call
        // queries again.
        if (response?.errors.isNullOrEmpty() && response?.data == null) {
            throw RuntimeException()
        }

        val data = response?.data
        return if (data == null) {
            emptyList()
        } else {
            // The cache flag is set as soon as data arrives, before the groups are mapped, so
            // missing tag data is cached as an empty list.
            tagListLoaded = true
            val salePageListResponse =
                data.shopCategory
                    ?.salePageList
                    ?.salePageListResponse
            val itemTagGroupsData =
                salePageListResponse?.tags?.productTag
            // Each group keeps its display name, id and show-more flag, and each key becomes an
            // ItemTag with its display name and id.
            productTagGroups = itemTagGroupsData?.groups?.map {
                ItemTagGroup(
                    groupName = it.groupDisplayName,
                    groupId = it.groupId,
                    isShowMore = it.isKeyShowMore,
                    tags = it.keys.map { tagKey ->
                        ItemTag(
                            tagName = tagKey.keyDisplayName,
                            tagId = tagKey.keyId
                        )
                    }
                )
            } ?: emptyList()
            productTagGroups
        }
    }

    /**
     * Builds the embedded rule for recommendation A from the first and second values of that
     * repo's recommendationInfo, each converted with toInt.
     */
    fun getRecommendProductARule(): SalePageListRecommendProductAWrapper.EmbeddedRule {
        val recommendationInfo = recommendProductARepo.recommendationInfo
        return SalePageListRecommendProductAWrapper.EmbeddedRule(
            recommendationInfo.first.toInt(),
            recommendationInfo.second.toInt()
        )
    }

    /**
     * These checks and fetches pass straight through to the matching recommendation repo; this
     * class adds no caching or state.
     */
    fun isRecommendProductAEnabled(): Boolean {
        return recommendProductARepo.isRecommendEnabled()
    }

    fun isRecommendProductBEnabled(): Boolean {
        return recommendProductBRepo.isRecommendEnabled()
    }

    suspend fun fetchRecommendProductA(): RecommendProductWrapper {
        return recommendProductARepo.getRecommendProducts()
    }

    suspend fun fetchRecommendProductB(): RecommendProductWrapper {
        return recommendProductBRepo.getRecommendProducts()
    }

    /**
     * Uses the non-CDN persisted query path with an empty second argument.
     */
    fun fetchPayShippingType(
        shopId: Int,
    ): Flow<PayAndShippingType> {
        val dataFlow = (
            (
                GraphQLApiClient.persistedQueryFlow(
                    Android_searchFiltersQuery(shopId, "")
                )
            ).toPythiaResponse()
        ).onPythiaError()
        // Any exception from upstream or from the mapping is caught and replaced by a single value
        // with empty pay and shipping lists, so callers always get a result.
        return dataFlow.toPayShippingType().catch {
            emit(PayAndShippingType(emptyList(), emptyList()))
        }
    }

    private fun Flow<Android_searchFiltersQuery.Data>.toPayShippingType(): Flow<PayAndShippingType> =
        flow { collect(PayShippingTypeCollector(this)) }

    internal class PayShippingTypeCollector(
        private val collector: FlowCollector<PayAndShippingType>,
    ) : FlowCollector<Android_searchFiltersQuery.Data> {
        override suspend fun emit(value: Android_searchFiltersQuery.Data) {
            // Pay and shipping types are mapped the same way, each item keeping its typeDef and
            // typeDesc; a missing list at any level gives an empty list.
            val payList = value.search?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.payTypes?.map {
                TypeForSearch(
                    it.typeDef, it.typeDesc
                )
            } ?: emptyList()
            val shippingList =
                value.search?.payTypeAndShippingType?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
                    TypeForSearch(
                        it.typeDef, it.typeDesc
                    )
                } ?: emptyList()
            collector.emit(
                PayAndShippingType(
                    payTypes = payList,
                    shippingTypes = shippingList
                )
            )
        }
    }

    /**
     * A new MemberCollectionRepo is created on every call.
     */
    suspend fun fetchMemberCollectionIds(): List<String> {
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }

    /**
     * Queries smart tags for a category page, passing the category id as a string and a fixed
     * false flag, then keeps only the non-null tags.
     */
    fun fetchSmartTagList(shopId: Int, categoryId: Int): Flow<List<Android_smartTagDataQuery.Tag>> {
        val dataFlow = (
            (
                GraphQLApiClient.persistedQueryCdnFlow(
                    Android_smartTagDataQuery(
                        shopId,
                        SmartTagPageType.Category,
                        categoryId.toString(),
                        false
                    )
                )
            ).toPythiaResponse()
        ).onPythiaError()
        return dataFlow.filterSmartTagList()
    }
}
