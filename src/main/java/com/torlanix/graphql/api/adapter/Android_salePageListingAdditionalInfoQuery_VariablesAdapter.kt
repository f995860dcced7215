/*
 * Writes the three variables of the sale page listing additional info query to JSON as named
 * entries: shopId as an Int, salePageId as a String and source through
 * SalePageSourceType_ResponseAdapter. All three are written on every call, with no check for
 * absent values.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery
import com.torlanix.graphql.api.type.adapter.SalePageSourceType_ResponseAdapter

object Android_salePageListingAdditionalInfoQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_salePageListingAdditionalInfoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("salePageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
    writer.name("source")
    SalePageSourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)
  }
}
