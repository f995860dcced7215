/*
 * Queries the shop's brand list through GraphQLApiClient.queryCdn and flattens its index groups
 * into one list, each group's header followed by its brands.
 */
package com.torlanix.productbrand.list

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_getProductBrandListQuery
import com.torlanix.productbrand.list.data.BrandDisplayData
import com.torlanix.productbrand.list.data.BrandListDataItem

/** The brand list as BrandListView shows it: under each index key its header, then its brands. */
internal data class BrandListResponse(val dataList: List<BrandListDataItem>)

/**
 * The shop id defaults to the configured shop; it can be passed in instead.
 */
internal class BrandListRepo(private val shopId: Int = NyConfigV2.getShopId()) {

    suspend fun getBrandListResponse(): BrandListResponse {
        // A missing list becomes empty, and null groups are dropped.
        val sortedList = GraphQLApiClient.queryCdn(Android_getProductBrandListQuery(shopId))
            .dataOrThrow().productBrandList?.sortedList.orEmpty().filterNotNull()
        return BrandListResponse(
            sortedList.flatMap { group ->
                val index = group.key.orEmpty()
                // For example, key "A" with brands X and Y gives Header("A"), Data("A", X),
                // Data("A", Y). A null key becomes "", a group with no brands still yields its
                // header, and null brand fields become "".
                listOf(BrandListDataItem.BrandHeader(index)) + group.value.orEmpty().filterNotNull().map {
                    val brand = it.productBrandTag
                    BrandListDataItem.BrandData(index, BrandDisplayData(brand.tagKey.orEmpty(), brand.name.orEmpty(), brand.logoImageUrl.orEmpty()))
                }
            }
        )
    }
}
