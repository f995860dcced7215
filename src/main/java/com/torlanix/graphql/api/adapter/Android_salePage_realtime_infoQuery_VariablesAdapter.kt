/*
 * Writes the three variables of Android_salePage_realtime_infoQuery as JSON keys in fixed order:
 * shopId as an Int, salePageId as a String, and source through SalePageSourceType_ResponseAdapter.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.type.adapter.SalePageSourceType_ResponseAdapter

public object Android_salePage_realtime_infoQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_salePage_realtime_infoQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,) {
    writer.name("shopId")
    // shopId and salePageId use the non-null adapters, so both keys are always written with a
    // value.
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("salePageId")
    StringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
    writer.name("source")
    SalePageSourceType_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)
  }
}
