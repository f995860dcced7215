/*
 * Writes the variables of AppEnableStatusQuery into the request JSON, shopId as an integer first
 * and then osType as a string. Both use non-null adapters, so there is no null handling.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.AppEnableStatusQuery

public object AppEnableStatusQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    value: AppEnableStatusQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("osType")
    StringAdapter.toJson(writer, customScalarAdapters, value.osType)
  }
}
