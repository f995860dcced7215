/*
 * Defines a GraphQL query that fetches a shop's sale-page categories as a two-level tree of
 * top-level categories and their children. The class carries the query variables, and
 * serializeVariables passes them to a generated variables adapter. adapter() parses the response
 * into Data, and rootField links the root selections to the Query type. The id, document and name
 * methods return constants from the companion object.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePageCategoryListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePageCategoryListQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.SalePageCategoryList
import com.torlanix.graphql.api.selections.Android_getSalePageCategoryListQuerySelections
import java.io.IOException

/**
 * shopId is required, matching Int! in the document. serviceType and locationId default to
 * Optional.Absent, which keeps an omitted variable distinct from an explicit null.
 */
data class Android_getSalePageCategoryListQuery(
  val shopId: Int,
  val serviceType: Optional<String?> = Optional.Absent,
  val locationId: Optional<Int?> = Optional.Absent,
) : Query<Android_getSalePageCategoryListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so the adapter decides how absent optionals
    // are written.
    Android_getSalePageCategoryListQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      Android_getSalePageCategoryListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getSalePageCategoryListQuerySelections.__root).build()

  /**
   * The document selects only shopCategoryList, so this nullable field is all the parsed response
   * holds.
   */
  data class Data(
    /**
     * Deprecated.
     */
    @Deprecated(message = "shopCategoryList is deprecated, use shopCategoryListV2 instead")
    val shopCategoryList: ShopCategoryList?,
  ) : Query.Data

  data class ShopCategoryList(
    val count: Int?,
    val categoryList: List<CategoryList?>?,
  )

  /**
   * childList entries carry the same fragment but no childList of their own, so the selected tree
   * stops at two levels.
   */
  data class CategoryList(
    val __typename: String,
    val childList: List<ChildList?>?,
    val salePageCategoryList: SalePageCategoryList,
  )

  data class ChildList(
    val __typename: String,
    val salePageCategoryList: SalePageCategoryList,
  )

  companion object {
    /**
     * This identifier is what id() returns for the operation.
     */
    const val OPERATION_ID: String =
        "7c636a4a3e02fce73e26256f04fc77ab1165e477d0edfca453ae65b5bbf83445"

    /**
     * The GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getSalePageCategoryList(${'$'}shopId: Int!, ${'$'}serviceType: String, ${'$'}locationId: Int) { shopCategoryList(shopId: ${'$'}shopId, serviceType: ${'$'}serviceType, locationId: ${'$'}locationId) { count categoryList { __typename ...SalePageCategoryList childList { __typename ...SalePageCategoryList } } } }  fragment SalePageCategoryList on CategoryList { id name isParent level parentId parentName sort }"

    /**
     * This matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "android_getSalePageCategoryList"
  }
}
