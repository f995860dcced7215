/*
 * Writes the sale page query's variables in the same way and order as the listing additional info
 * query: shopId, salePageId and source, each always present. Only names and values are written, so
 * the surrounding object braces must come from the caller.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_salePageQuery
import com.torlanix.graphql.api.type.adapter.SalePageSourceType_ResponseAdapter

object Android_salePageQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_salePageQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("salePageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
    writer.name("source")
    SalePageSourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)
  }
}
