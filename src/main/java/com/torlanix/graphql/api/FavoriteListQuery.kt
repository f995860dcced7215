/*
 * Describes the FavoriteList GraphQL query, which fetches a shop's favorite sale pages for one
 * shopId. The Apollo runtime calls serializeVariables to write $shopId, sends the text from
 * document() or the identifier from id(), and then parses the reply with adapter() into Data. Data
 * holds a nullable list of Favorite rows. Each row nests DisplayTag and PromotionPrice wrappers
 * that carry the matching fragment objects. rootField() gives the same selection tree in compiled
 * form, rooted at the Query type.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.FavoriteListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.FavoriteListQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.DisplayTag
import com.torlanix.graphql.api.fragment.PromotionPrice
import com.torlanix.graphql.api.selections.FavoriteListQuerySelections
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Bound to the non-null $shopId: Int! variable; as this is a data class, two queries with the same
 * shopId compare equal.
 */
data class FavoriteListQuery(
  val shopId: Int
) : Query<FavoriteListQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is handed to the variables adapter, which gets this whole query object and the
    // caller's withDefaultValues flag unchanged.
    FavoriteListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-by-field Data adapter so that the enclosing JSON object is opened and
   * closed around it.
   */
  override fun adapter(): Adapter<Data> = FavoriteListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = FavoriteListQuerySelections.__root)
      .build()

  data class Favorite(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val price: Double?,
    val shopId: Int?,
    val pairsPoints: Int?,
    val pairsPrice: Double?,
    val priceDisplayType: PriceDisplayType?,
    val displayTags: List<FavoriteListQuery.DisplayTag?>?,
    val promotionPrices: List<FavoriteListQuery.PromotionPrice?>?,
    val sellingStartDateTime: NyTimestamp?,
    val listingStartDateTime: NyTimestamp?,
    val isShowSellingStartDateTime: Boolean?,
    val enableIsComingSoon: Boolean?,
    val metafields: MetaFieldModel?
  )
  /**
   * Pairs the __typename that the document asks for in each promotionPrices item with the
   * PromotionPrice fragment fields read from that same item; DisplayTag below does the same for
   * displayTags.
   */
  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
  )
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
  )
  data class Data(
    val favorite: List<FavoriteListQuery.Favorite?>?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "f8e0351c6a838eedcc13a6d7725cbe66a2bb6e453faf4c820a2699a1e75bbf99"

    /**
     * The string is rebuilt on each access, and ${"$"} emits a literal dollar sign so Kotlin does
     * not read $shopId as a template. The two fragment definitions at the end must stay, because
     * the spreads ...DisplayTag and ...PromotionPrice refer to them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FavoriteList(${"$"}shopId: Int!) { favorite(shopId: ${"$"}shopId) { salePageId title picUrl suggestPrice price shopId pairsPoints pairsPrice priceDisplayType displayTags { __typename ...DisplayTag } promotionPrices { __typename ...PromotionPrice } sellingStartDateTime listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment DisplayTag on DisplayTag { group keys { id startTime endTime picUrl { ratioOneToOne } } }"

    const val OPERATION_NAME: String = "FavoriteList"
  }
}
