/*
 * Builds a paged GraphQL query that asks for the sale pages in one shop category. Each instance
 * carries the query variables, and the companion object holds the operation text, id and name. To
 * send the request, the Apollo runtime reads document(), id() and name(), and serializeVariables
 * writes the variables. To read the reply, adapter() parses the JSON into the Data, ShopCategory
 * and SalePageList chain. The SalePageList fields come from the SalePageListResponse fragment.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePagePagingQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePagePagingQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.selections.Android_getSalePagePagingQuerySelections
import com.torlanix.graphql.api.type.ItemTagFilter

/**
 * The four plain Int properties match the Int! variables in the document and must always be given.
 * Every Optional defaults to Absent, which Apollo leaves out of the variables.
 * Optional.Present(null) sends an explicit null instead. salePageListStartIndex and
 * salePageListCount feed the startIndex and maxCount arguments, so callers page by moving the
 * start index.
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Optional<String?> = Optional.Absent,
    val salePageListIsCuratorable: Optional<Boolean?> = Optional.Absent,
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: Optional<Int?> = Optional.Absent,
    val shippingType: Optional<List<String>?> = Optional.Absent,
    val serviceType: Optional<String?> = Optional.Absent,
    val tagFilters: Optional<List<ItemTagFilter?>?> = Optional.Absent,
    val tagShowMore: Optional<Boolean?> = Optional.Absent,
    val maxPrice: Optional<Double?> = Optional.Absent,
    val minPrice: Optional<Double?> = Optional.Absent,
    val payType: Optional<List<String>?> = Optional.Absent,
    val includeSalePageGroup: Optional<Boolean?> = Optional.Absent
) : Query<Android_getSalePagePagingQuery.Data> {
    /**
     * Returns the fixed OPERATION_ID string unchanged, so the id never depends on the variable
     * values.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID: String =
                "d1a2553142d21c2e8de6783d6129e53438cd6ddc8c7bc6ad810f9071a78611ca"

        /**
         * In a Kotlin string a bare $ starts a template, so ${'$'} writes a literal dollar sign
         * for each GraphQL variable. Every fragment named by a spread, including the nested ones,
         * is defined after the query so the server can resolve them. Each nullable variable here
         * pairs with an Optional property.
         */
        val OPERATION_DOCUMENT: String = "query android_getSalePagePaging(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) { shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) { salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, includeSalePageGroup: ${'$'}includeSalePageGroup) { __typename ...SalePageListResponse } } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment SalePage on SalePage { salePageId title price isDynamicPic dynamicPicUrl picList picUrl suggestPrice sellingStartDateTime isSoldOut isComingSoon soldOutActionType sellingQty priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }  fragment ProductTag on ItemTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }  fragment SalePageListResponse on SalePageListResponse { dataSource listModeDef orderByDef salePageList { __typename ...SalePage } shopCategoryId shopCategoryName statusDef totalSize priceRange { max min } tags { __typename ...ProductTag } }"

        const val OPERATION_NAME: String = "android_getSalePagePaging"
    }

    /**
     * Delegates to the variables adapter, which writes this instance's properties into the JSON
     * writer. The withDefaultValues flag is passed through as received.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean) {
        Android_getSalePagePagingQuery_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    /**
     * Reads the response "data" object into Data through the generated response adapter, wrapped
     * with obj().
     */
    override fun adapter(): Adapter<Data> =
            Android_getSalePagePagingQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the response root as a field named "data" of the schema Query type. Its selections
     * must mirror OPERATION_DOCUMENT, or cached and parsed shapes would diverge.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.torlanix.graphql.api.type.Query.type
        )
            .selections(Android_getSalePagePagingQuerySelections.__root)
            .build()

    /**
     * shopCategory is nullable, so a null shopCategory in the response gives Data with null rather
     * than a parse failure.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Query.Data

    data class ShopCategory(
        val salePageList: SalePageList?
    )

    /**
     * The __typename and the fragment fields are read from the same JSON object, so
     * salePageListResponse holds the full SalePageListResponse selection.
     */
    data class SalePageList(
        val __typename: String,
        val salePageListResponse: SalePageListResponse
    )
}
