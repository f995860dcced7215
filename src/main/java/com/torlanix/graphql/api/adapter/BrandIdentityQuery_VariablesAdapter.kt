/*
 * Writes the query's shopId variable as a named JSON field through IntAdapter, into an object that
 * the caller must already have opened.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.BrandIdentityQuery

object BrandIdentityQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: BrandIdentityQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
  }
}
