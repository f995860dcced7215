/*
 * Puts the tag-category page's sources behind one class: the GraphQL tag query, the two
 * recommendation slot repos and the product card data source. Recommendation calls and flags pass
 * straight through to the slot repos, and the embed rule comes only from the A slot. Member
 * collection ids and fetched product cards are pushed into the product card data source.
 */
package com.torlanix.category.tagcategory.repo

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.Optional
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.tagcategory.data.EmbedRuleWrapper
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SmartTagPageType
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/**
 * Facade：組合 [TagCategoryRecommendARepo] / [TagCategoryRecommendBRepo] /
 * [DefaultProductCardDataSource]（collection id 與 product card cache）。
 */
@StabilityInferred(parameters = 0)
class TagCategoryRepo(
    private val productCardDataSource: DefaultProductCardDataSource,
    private val recommendARepo: TagCategoryRecommendARepo,
    private val recommendBRepo: TagCategoryRecommendBRepo,
    private val salePageGroupEnable: Boolean,
) {

    /**
     * TagCategory 主查詢：tags + sort + paging 經 GraphQL 取回。
     */
    suspend fun fetchTagCategory(
        tags: List<String>,
        sort: String,
        startIndex: Int,
        pageSize: Int,
    ): Android_smartTagDataQuery.Data? {
        // Tags go out as one comma-joined string, e.g. ["a", "b"] becomes "a,b". pageSize is
        // wrapped in Optional.Present beside startIndex, and the constructor's salePageGroupEnable
        // is sent with every query.
        val response = GraphQLApiClient.executeQuery(
            Android_smartTagDataQuery(
                NyConfigV2.getShopId(),
                SmartTagPageType.TagCategory,
                tags.joinToString(","),
                true,
                Optional.Present(PagingInput(Optional.Present(pageSize), startIndex)),
                Optional.Present(sort),
                Optional.Present(salePageGroupEnable),
            ),
        )
        // Null when the client returns no response or the response carries no data.
        return response?.data
    }

    // ===== Embed rule =====
    val embedRule: EmbedRuleWrapper
        get() = recommendARepo.embedRule

    // ===== 推薦 A =====
    suspend fun getRecommendAProducts(tags: List<String>): RecommendProductWrapper =
        recommendARepo.getRecommendProducts(tags)

    /**
     * Reads the A repo's lazy flag, so the value stays fixed after its first evaluation.
     */
    fun isRecommendAEnabled(): Boolean = recommendARepo.isRecommendAEnabled

    // ===== 推薦 B =====
    suspend fun getRecommendBProducts(tags: List<String>): RecommendProductWrapper =
        recommendBRepo.getRecommendProducts(tags)

    fun isRecommendBEnabled(): Boolean = recommendBRepo.isRecommendBEnabled

    // ===== Product card / collection =====

    suspend fun setupMemberCollectionId() {
        // A new MemberCollectionRepo is built on each call, and its result is handed to the data
        // source unchanged.
        val id = MemberCollectionRepo().fetchMemberCollectionIds()
        productCardDataSource.setMemberCollectionIds(id)
    }

    fun cacheProductCards(data: List<ProductCardEntity>) {
        for (item in data) {
            // Keyed by salePageId, so a later card with the same id replaces the earlier one in
            // the map.
            productCardDataSource.getProductCardMap().put(item.salePageId, item)
        }
    }
}
