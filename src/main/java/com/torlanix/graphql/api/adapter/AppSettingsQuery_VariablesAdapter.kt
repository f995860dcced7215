/*
 * Writes the variables of AppSettingsQuery as one shopId entry encoded as an Int. No object braces
 * are written here, so the caller supplies them.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.AppSettingsQuery

object AppSettingsQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: AppSettingsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
