/*
 * Writes the query's single variable, shopId, as a JSON integer under the name "shopId". Nothing
 * here opens or closes an object, so the caller must provide one.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.CouponListPageQuery

object CouponListPageQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CouponListPageQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
