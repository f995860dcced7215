/*
 * Defines a GraphQL query that sends a shop id, a member code and a sale page id, and reads back a
 * list of SKUs with their sold-out flags. Its wiring matches the count query: `id`, `name` and
 * `document` identify it, `serializeVariables` writes the three constructor values, and `adapter`
 * parses into `Data`. The reply nests `Data`, `BackInStock`, `SubscribedSku` and then a list of
 * `SkuList`.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getBackInStockQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getBackInStockQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getBackInStockQuerySelections

/**
 * `salePageId` is a `String`, not an `Int`, to match `String!` in the document.
 */
data class Android_getBackInStockQuery(
    val shopId: Int,
    val memberCode: String,
    val salePageId: String,
) : Query<Android_getBackInStockQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(
    selections = Android_getBackInStockQuerySelections.__root
  ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The variables adapter writes all three properties, including `salePageId`, which the
    // document uses only on the nested field.
    Android_getBackInStockQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getBackInStockQuery_ResponseAdapter.Data.obj()

  data class Data(
    val backInStock: BackInStock?,
  ) : Query.Data

  data class BackInStock(
    val subscribedSku: SubscribedSku?,
  )

  /**
   * The list and each of its entries may be null, so callers must treat a missing list, an empty
   * list and null entries as separate cases.
   */
  data class SubscribedSku(
    val skuList: List<SkuList?>?,
  )

  data class SkuList(
    val id: String?,
    val propertyName: String?,
    val isSoldOut: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "1177cab6b74cf1c88aa0a37e1926d4b2f8bd9c26d7f9ba843bb751f4b834b3cc"

		const val OPERATION_NAME: String = "android_getBackInStock"

		/**
		 * `backInStock` takes the same two arguments as in the count query, while `salePageId`
		 * filters only `subscribedSku`.
		 */
		val OPERATION_DOCUMENT: String
		  get() = "query android_getBackInStock(${'$'}shopId: Int!, ${'$'}memberCode: String!, ${'$'}salePageId: String!) { backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) { subscribedSku(salePageId: ${'$'}salePageId) { skuList { id propertyName isSoldOut } } } }"
  }
}
