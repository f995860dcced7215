/*
 * Contract for a recommendation source: each fetch suspends and returns a product-card wrapper
 * chosen by tags, a category, a sale page or sale-page group, a keyword, a content request or
 * defaults, and sourceName identifies the implementing source.
 */
package com.torlanix.thirdpartyrecommend.repo

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

interface ThirdPartyRecommendRepo {
    /**
     * The return type is nullable, so callers must handle a null result as well as an empty
     * wrapper.
     */
    suspend fun fetchByTagList(tags: List<String>): RecommendProductWrapper?
    suspend fun fetchByCategoryList(categoryId: String): RecommendProductWrapper?

    suspend fun fetchByTags(tags: List<String>): RecommendProductWrapper?
    suspend fun fetchByCategory(categoryId: String): RecommendProductWrapper?
    suspend fun fetchBySalePage(wrapper: SalePageWrapper): RecommendProductWrapper?
    suspend fun fetchBySalePageGroup(wrapper: SalePageWrapper): RecommendProductWrapper?
    suspend fun fetchByKeyword(keyword: String): RecommendProductWrapper?
    suspend fun fetchByContent(
        contentType: String,
        viewFrom: String,
        modeId: String,
        qty: Int?
    ): RecommendProductWrapper?

    suspend fun fetchDefaultRecommend(): RecommendProductWrapper?
    val sourceName: String
}
