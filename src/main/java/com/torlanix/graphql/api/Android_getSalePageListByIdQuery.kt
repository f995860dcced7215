/*
 * Defines a GraphQL query that fetches a shop's sale pages, optionally narrowed to given product
 * IDs, and maps the response into Kotlin data classes. Apollo calls document() or id() to identify
 * the request. It writes shopId and the two optional arguments through the generated variables
 * adapter, then parses the JSON back into Data with adapter(). Each list entry carries its
 * __typename plus the fields of the SalePage fragment, so callers read sale page details through
 * salePage.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePageListByIdQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePageListByIdQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.selections.Android_getSalePageListByIdQuerySelections

data class Android_getSalePageListByIdQuery(
  val shopId: Int,
  val productIds: Optional<List<Int?>?> = Optional.absent(),
  val includeSalePageGroup: Optional<Boolean?> = Optional.absent(),
) : Query<Android_getSalePageListByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the compiled selection tree under a field named data, typed as the schema's Query,
   * which Apollo uses to walk the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(selections = Android_getSalePageListByIdQuerySelections.__root).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    Android_getSalePageListByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getSalePageListByIdQuery_ResponseAdapter.Data.obj()



  /**
   * The list and each of its entries are nullable, matching the schema's [SalePage] type, so
   * callers must handle null at both levels.
   */
  data class Data(
    val salePageList: List<SalePageList?>?,
  ) : Query.Data

  data class SalePageList(
    val __typename: String,
    val salePage: SalePage,
  )

  companion object {
    const val OPERATION_ID: String =
        "21acea5f9e41ad0fb837b1733e044ce421e94459d0e3da4f54312d66fe0871b9"

    /**
     * The ${'$'} template emits a literal dollar sign so the variables read as $shopId and so on;
     * the DisplayTag and PromotionPrice fragments are appended because SalePage spreads them and
     * every fragment definition must travel in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getSalePageListById(${'$'}shopId: Int!, ${'$'}productIds: [Int], ${'$'}includeSalePageGroup: Boolean) { salePageList(shopId: ${'$'}shopId, productIds: ${'$'}productIds, includeSalePageGroup: ${'$'}includeSalePageGroup) { __typename ...SalePage } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment SalePage on SalePage { salePageId title price isDynamicPic dynamicPicUrl picList picUrl suggestPrice sellingStartDateTime isSoldOut isComingSoon soldOutActionType sellingQty priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }"

    const val OPERATION_NAME: String = "android_getSalePageListById"
  }
}
