/*
 * Writes the query's shopId variable into the variables JSON as a name followed by a non-nullable
 * integer through IntAdapter; no other variable is written.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.InfoModuleRecommendQuery

object InfoModuleRecommendQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: InfoModuleRecommendQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
