/*
 * Defines one GraphQL query that fetches a shop's product brand page settings for the Apollo
 * Kotlin runtime. The runtime writes the two variables through serializeVariables, sends the text
 * or hash, and parses the reply through adapter() into the nested Data, ProductBrandPage and
 * AdList classes. Field names and nullability there mirror the query text, so both must change
 * together.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getProductBrandSettingQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getProductBrandSettingQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getProductBrandSettingQuerySelections

data class Android_getProductBrandSettingQuery(
  val shopId: Int,
  val productBrandTagId: String
) : Query<Android_getProductBrandSettingQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A separate adapter writes this instance's two properties; both are non-null because the
    // query declares them Int! and String!.
    Android_getProductBrandSettingQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getProductBrandSettingQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the selection tree from the schema's Query type downward, using the selections object
   * rather than parsing the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_getProductBrandSettingQuerySelections.__root)
      .build()

  /**
   * productBrandPage may be null; inside it only isValid is non-null.
   */
  data class Data(
    val productBrandPage: Android_getProductBrandSettingQuery.ProductBrandPage?
  ) : Query.Data
  data class ProductBrandPage(
    val isValid: Boolean,
    val name: String?,
    val logoImageUrl: String?,
    val bannerImageUrl: String?,
    val adList: List<Android_getProductBrandSettingQuery.AdList?>?,
    val cardEdgeScale: String?,
    val defaultSortMode: String?,
    val isAddToCartVisible: Boolean?,
    val isEnableShopAttribute: Boolean?,
    val isFavoriteVisible: Boolean?
  )
  data class AdList(
    val imageUrl: String?,
    val targetUrl: String?,
    val imageAlt: String?
  )

  companion object {
    const val OPERATION_ID: String = "a1b918e243c1208df388e7e84cfad837ca97b88afe4d0f6db20b04836262a647"

    /**
     * Each ${"$"} yields a literal dollar sign; the variable productBrandTagId is passed to the
     * argument productBrandTagKey.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getProductBrandSetting(${"$"}shopId: Int!, ${"$"}productBrandTagId: String!) { productBrandPage(shopId: ${"$"}shopId, productBrandTagKey: ${"$"}productBrandTagId) { __typename isValid name logoImageUrl bannerImageUrl adList { __typename imageUrl targetUrl imageAlt } cardEdgeScale defaultSortMode isAddToCartVisible isEnableShopAttribute isFavoriteVisible } }"

    const val OPERATION_NAME: String = "android_getProductBrandSetting"
  }
}
