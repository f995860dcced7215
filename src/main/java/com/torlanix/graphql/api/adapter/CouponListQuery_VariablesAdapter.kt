package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.CouponListQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object CouponListQuery_VariablesAdapter {
  /**
   * Writes the query's variables as JSON members; withDefaultValues is accepted but has no effect
   * on the output here.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: CouponListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    // shopId and type are always written, even when their value is null, using the adapters
    // IntAdapter and StringAdapter respectively.
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
