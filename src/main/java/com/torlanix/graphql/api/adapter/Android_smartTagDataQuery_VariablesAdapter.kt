package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.SmartTagPageType_ResponseAdapter

object Android_smartTagDataQuery_VariablesAdapter {
  /**
   * The first four variables are always written; paging, sort and includeSalePageGroup are written
   * only when Present.
   */
  fun serializeVariables(writer: JsonWriter, value: Android_smartTagDataQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.G0("shopId")
    Adapters.b.toJson(writer, customScalarAdapters, value.shopId)

    writer.G0("pageType")
    // pageType is written through its own type adapter, not wrapped like the optional variables
    // below.
    SmartTagPageType_ResponseAdapter.toJson(writer, customScalarAdapters, value.pageType)

    writer.G0("primaryKey")
    Adapters.a.toJson(writer, customScalarAdapters, value.primaryKey)

    writer.G0("isLoadProductInfo")
    Adapters.f.toJson(writer, customScalarAdapters, value.isLoadProductInfo)

    // A paging value that is not Present leaves the key out of the variables, so no value is sent
    // for it at all.
    if (value.paging is Optional.Present) {
      writer.G0("paging")
      Adapters.e(Adapters.b(Adapters.d(PagingInput_InputAdapter))).toJson(writer, customScalarAdapters, value.paging)
    }

    if (value.sort is Optional.Present) {
      writer.G0("sort")
      Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.sort)
    }

    // includeSalePageGroup follows the same rule: absent unless Present, and withDefaultValues is
    // not read.
    if (value.includeSalePageGroup is Optional.Present) {
      writer.G0("includeSalePageGroup")
      Adapters.e(Adapters.l).toJson(writer, customScalarAdapters, value.includeSalePageGroup)
    }
  }
}
