/*
 * Writes the query's only variable, shopId, as a non-null Int under the key "shopId". The
 * surrounding JSON object is opened and closed by the caller.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getEcouponListQuery

object Android_getEcouponListQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getEcouponListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
