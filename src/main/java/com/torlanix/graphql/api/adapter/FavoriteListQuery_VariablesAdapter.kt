/*
 * Writes the query's variables into an open JSON object as a single shopId entry, encoded by
 * IntAdapter, which takes a non-null Int, so shopId always appears with a number.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.FavoriteListQuery

public object FavoriteListQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: FavoriteListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
