/*
 * Writes the four variables of the back-in-stock cancel mutation, shopId, saleId, skuId and
 * memberCode, each as a name followed by its value. All four go through non-null adapters and are
 * always written, while withDefaultValues is never read here.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_backInStockListCancelMutation

object Android_backInStockListCancelMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_backInStockListCancelMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("saleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.saleId)
    writer.name("skuId")
    StringAdapter.toJson(writer, customScalarAdapters, value.skuId)
    writer.name("memberCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.memberCode)
  }
}
