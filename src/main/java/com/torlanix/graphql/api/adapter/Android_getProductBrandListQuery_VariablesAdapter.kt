/*
 * Writes shopId, the only variable of Android_getProductBrandListQuery, as a non-null Int under
 * the "shopId" key, the same form the e-coupon query uses for its variables.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getProductBrandListQuery

object Android_getProductBrandListQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getProductBrandListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
