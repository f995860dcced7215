/*
 * Describes a GraphQL query that fetches a member's back-in-stock subscriptions for one shop,
 * along with the nested types its reply is parsed into. The two constructor values become the
 * $shopId and $memberCode variables, written out by the variables adapter. The response adapter
 * turns the JSON reply into Data, and rootField gives the client the compiled selection tree. The
 * id, document and name methods all return companion constants, so every instance shares the same
 * operation text and identity.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_backInStockListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_backInStockListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_backInStockListQuerySelections
import com.torlanix.graphql.api.type.PriceDisplayType

/**
 * Both parameters are non-null, matching Int! and String! in the document, and data-class equality
 * makes two queries with the same values equal.
 */
data class Android_backInStockListQuery(
  val shopId: Int,
  val memberCode: String,
) : Query<Android_backInStockListQuery.Data> {
  /**
   * backInStock is nullable, so callers must handle a reply without it.
   */
  data class Data(
    val backInStock: BackInStock?,
  ) : Query.Data

  data class BackInStock(
    val totalSubscribedCount: Int?,
    val subscribedSku: SubscribedSku?,
  )

  /**
   * Both the list and each of its entries may be null, so consumers have to skip null items.
   */
  data class SubscribedSku(
    val skuList: List<SkuList?>?,
    val paging: Paging?,
  )

  data class SkuList(
    val id: String?,
    val salePageId: String?,
    val salePageTitle: String?,
    val propertyName: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val imageList: List<String?>?,
    val subscribedTime: NyTimestamp?,
    val isSoldOut: Boolean?,
    val soldOutActionType: String?,
    val salePageCode: String?,
    val salePageStatusDef: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag?>?,
    val promotionPrices: List<PromotionPrice?>?,
    val metafields: MetaFieldModel?,
  )

  /**
   * __typename is selected next to the fragment spread, and the fragment's fields live in the
   * nested displayTag object.
   */
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag,
  )

  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice,
  )

  /**
   * These counters are non-null Ints, while the enclosing paging field itself may be null.
   */
  data class Paging(
    val next: Int,
    val length: Int,
    val totalLength: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "e6e28e8862a8bb580a41702f61a3698cd9117b58eaf187203c5a9f572a7be271"

    /**
     * The ${'$'} escapes emit a literal dollar sign so Kotlin does not treat $shopId as a string
     * template. Both fragment definitions are appended because the selection spreads them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberCode: String!) { backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) { totalSubscribedCount subscribedSku { skuList { id salePageId salePageTitle propertyName price suggestPrice imageList subscribedTime isSoldOut soldOutActionType salePageCode salePageStatusDef priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } promotionPrices { __typename ...PromotionPrice } metafields } paging { next length totalLength } } } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }"

    const val OPERATION_NAME: String = "android_backInStockList"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read shopId and memberCode.
    Android_backInStockListQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = Android_backInStockListQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as Query, with its selections taken from the generated
   * __root list.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
	  name = "data",
	  type = com.torlanix.graphql.api.type.Query.type,
  )
	  .selections(Android_backInStockListQuerySelections.__root).build()

}
