/*
 * Defines a GraphQL query that fetches the promotions attached to one category of a shop. Both
 * shopId and categoryId are non-null Ints, so serializeVariables always writes two plain values
 * through the generated variables adapter. adapter() parses the JSON into Data. There shopCategory
 * can be null, and its promotionList and entries can each be null too. Every entry exposes the
 * Promotion fragment's fields through its promotion property.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getShopCategoryPromotionQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getShopCategoryPromotionQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.Promotion
import com.torlanix.graphql.api.selections.Android_getShopCategoryPromotionQuerySelections

data class Android_getShopCategoryPromotionQuery(
  val shopId: Int,
  val categoryId: Int,
) : Query<Android_getShopCategoryPromotionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(selections = Android_getShopCategoryPromotionQuerySelections.__root).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    Android_getShopCategoryPromotionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getShopCategoryPromotionQuery_ResponseAdapter.Data.obj()



  data class Data(
    val shopCategory: ShopCategory?,
  ) : Query.Data

  /**
   * A null promotionList and a null entry inside it are distinct cases, so callers need to check
   * both before reading promotion.
   */
  data class ShopCategory(
    val promotionList: List<PromotionList?>?,
  )

  data class PromotionList(
    val __typename: String,
    val promotion: Promotion,
  )

  companion object {
    const val OPERATION_ID: String =
        "ba0362386cd0defb8adf528dc5042cd8456b83dfd3139c52d938561620f92b80"

    /**
     * The Promotion fragment definition follows the query because the spread in promotionList only
     * resolves when its definition is sent in the same document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getShopCategoryPromotion(${'$'}shopId: Int!, ${'$'}categoryId: Int!) { shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) { promotionList { __typename ...Promotion } } }  fragment Promotion on Promotion { description endTime id name promotionConditionDiscountType promotionConditionType rules startTime isPromotionEngine }"

    const val OPERATION_NAME: String = "android_getShopCategoryPromotion"
  }
}
