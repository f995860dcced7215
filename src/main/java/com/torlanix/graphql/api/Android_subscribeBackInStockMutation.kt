/*
 * Describes a GraphQL mutation that subscribes a member to back-in-stock notice for one sku of a
 * sale page in a shop and reads back an optional message. As with a query object, it gives Apollo
 * its id, document and name, leaves the writing of the four variables to a variables adapter, and
 * parses the reply through a response adapter into Data and SubscribeBackInStock. rootField binds
 * the result to the Mutation type's generated selections.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_subscribeBackInStockMutation_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_subscribeBackInStockMutation_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_subscribeBackInStockMutationSelections

data class Android_subscribeBackInStockMutation(
  val shopId: Int,
  val saleId: String,
  val skuId: String,
  val memberCode: String
) : Mutation<Android_subscribeBackInStockMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    Android_subscribeBackInStockMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)

  }

  override fun adapter(): Adapter<Data> = Android_subscribeBackInStockMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Mutation.type
  ).selections(
    Android_subscribeBackInStockMutationSelections.__root
  ).build()

  /**
   * Both subscribeBackInStock and its message are nullable, so a response can hold no message at
   * all and callers must handle that case.
   */
  data class Data(
    val subscribeBackInStock: SubscribeBackInStock?
  ) : Mutation.Data

  data class SubscribeBackInStock(
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "c17ecc3d80f46ab86aa89b8c04eae87de7872e449ccd52ffbe442e7b54bab221"

    /**
     * saleId is sent as the salePageId field of the input object, while shopId stays a separate
     * argument outside input; all four variables are declared non-null.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation android_subscribeBackInStock(${'$'}shopId: Int!, ${'$'}saleId: String!, ${'$'}skuId: String!, ${'$'}memberCode: String!) { subscribeBackInStock(shopId: ${'$'}shopId, input: { memberCode: ${'$'}memberCode salePageId: ${'$'}saleId skuId: ${'$'}skuId } ) { message } }"

    const val OPERATION_NAME: String = "android_subscribeBackInStock"
  }
}
