package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getBackInStockCountQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getBackInStockCountQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getBackInStockCountQuerySelections

/**
 * Query with no default values: both shopId and memberCode are non-null here and declared as
 * non-null variables in OPERATION_DOCUMENT.
 */
data class Android_getBackInStockCountQuery(
    val shopId: Int,
    val memberCode: String,
) : Query<Android_getBackInStockCountQuery.Data> {
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(
    selections = Android_getBackInStockCountQuerySelections.__root
  ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    Android_getBackInStockCountQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Response parsing follows the fields selected in OPERATION_DOCUMENT; the document and these
   * data classes must list the same fields.
   */
  override fun adapter(): Adapter<Data> = Android_getBackInStockCountQuery_ResponseAdapter.Data.obj()

  /**
   * backInStock is nullable, so callers must handle a response with no backInStock object.
   */
  data class Data(
    val backInStock: BackInStock?,
  ) : Query.Data

  /**
   * totalSubscribedCount may be null even when backInStock is present.
   */
  data class BackInStock(
    val totalSubscribedCount: Int?,
  )

  companion object {
    /**
     * Identifies this exact document for persisted-query use; editing OPERATION_DOCUMENT without
     * changing this id would send an id that names a different document.
     */
    const val OPERATION_ID: String = "38e88dc01cde144594781936a12d8e4e6a25b2b61d02c90a99a263b65421329d"

		const val OPERATION_NAME: String = "android_getBackInStockCount"

		val OPERATION_DOCUMENT: String
		  get() = "query android_getBackInStockCount(${'$'}shopId: Int!, ${'$'}memberCode: String!) { backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) { totalSubscribedCount } }"
  }
}
