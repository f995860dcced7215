/*
 * Serializes the back-in-stock query's variables as three named JSON fields: shopId through the
 * integer adapter, and memberCode and salePageId through the string adapter, with none of them
 * ever skipped.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getBackInStockQuery

public object Android_getBackInStockQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: Android_getBackInStockQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Each name call must come right before its value, because the writer pairs the next value
    // with the last name given.
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("memberCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.memberCode)
    writer.name("salePageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
  }
}
