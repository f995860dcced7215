/*
 * Writes the query's single variable, shopId, as a non-null integer name/value pair into a JSON
 * object that the caller has already opened and must also close.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getCmsCateringReservationQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_getCmsCateringReservationQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getCmsCateringReservationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
