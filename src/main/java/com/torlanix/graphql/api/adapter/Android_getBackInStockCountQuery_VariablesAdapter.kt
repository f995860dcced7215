/*
 * Writes the variables of an Android_getBackInStockCountQuery as JSON: shopId and then memberCode.
 * Both go through non-null adapters, so the object always gets exactly these two entries in that
 * order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getBackInStockCountQuery

public object Android_getBackInStockCountQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_getBackInStockCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("memberCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.memberCode)
  }
}
