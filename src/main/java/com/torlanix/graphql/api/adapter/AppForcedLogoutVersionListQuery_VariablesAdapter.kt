/*
 * Writes the variables of AppForcedLogoutVersionListQuery: a single shopId entry serialized as an
 * Int. Only the name and value are emitted, so the caller opens and closes the surrounding object.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery

object AppForcedLogoutVersionListQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: AppForcedLogoutVersionListQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
