/*
 * Defines an Apollo GraphQL query that fetches a shop's hot-sale ranking list, taking a shop id, a
 * maximum count and a period as variables. When the query runs, this instance is handed to the
 * generated variables adapter for serialization, the fixed document text is sent under its
 * operation id and name, and the response adapter parses the reply into Data. Fragment spreads
 * come back as wrapper types that pair __typename with the generated fragment model.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.graphql.api.adapter.HotSaleRankingListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.HotSaleRankingListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.HotSaleRankingListQuerySelections
import com.torlanix.graphql.api.type.PriceDisplayType
import java.io.IOException

/**
 * The three properties are the operation's variables, all non-null to match Int!, Int! and String!
 * in the document.
 */
data class HotSaleRankingListQuery(
    val shopId: Int,
    val maxCount: Int,
    val period: String,
) : Query<HotSaleRankingListQuery.Data> {

    companion object {
        const val OPERATION_ID: String = "b1ef034054b0abff1b00efd779b789121ee21cb9fe70f3640af15a112b75c1e5"
        const val OPERATION_NAME: String = "HotSaleRankingList"
        /**
         * A getter builds the string on each access; the escaped dollar signs keep the variable
         * references literal, and the trailing fragments define what DisplayTag and PromotionPrice
         * carry.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query HotSaleRankingList(\$shopId: Int!, \$maxCount: Int!, \$period: String!) { hotSaleRankingList(shopId: \$shopId, maxCount: \$maxCount, period: \$period) { salePageId salePageTitle picUrl price suggestPrice priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } promotionPrices { __typename ...PromotionPrice } isRestricted metafields } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = HotSaleRankingListQuery_ResponseAdapter.Data.obj()

    /**
     * Passes this instance to the generated variables adapter, which writes the three properties;
     * withDefaultValues is forwarded unchanged.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        HotSaleRankingListQuery_VariablesAdapter.serializeVariables(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = this,
            withDefaultValues = withDefaultValues
        )
    }

    /**
     * Describes the selection tree under a field named data of the schema's Query type.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.torlanix.graphql.api.type.Query.type
    ).selections(HotSaleRankingListQuerySelections.__root).build()

    /**
     * Both the list and each element are nullable, so callers must handle a null list and null
     * entries.
     */
    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList?>?,
    ) : Query.Data

    data class HotSaleRankingList(
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?,
        val promotionPrices: List<PromotionPrice?>?,
        val isRestricted: Boolean?,
        val metafields: MetaFieldModel?,
    )

    /**
     * __typename is non-null because the document selects it before spreading the fragment.
     */
    data class DisplayTag(
        val __typename: String,
        val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
    )

    data class PromotionPrice(
        val __typename: String,
        val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice,
    )
}
