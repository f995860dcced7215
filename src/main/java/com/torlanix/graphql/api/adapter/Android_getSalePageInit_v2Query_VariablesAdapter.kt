package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getSalePageInit_v2Query

object Android_getSalePageInit_v2Query_VariablesAdapter {
  /**
   * withDefaultValues is not consulted here. Inclusion depends only on Optional.Present.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getSalePageInit_v2Query,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // shopId, categoryId, salePageListStartIndex and salePageListCount are non-optional Ints and
    // are always written.
    writer.name("shopId")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("categoryId")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    // Optional variables are written only when Present. Absent ones are omitted entirely, so the
    // server applies its own default, while a Present null is sent as an explicit null.
    if (value.salePageListOrderBy is Optional.Present) {
      writer.name("salePageListOrderBy")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.salePageListOrderBy)
    }
    if (value.salePageListIsCuratorable is Optional.Present) {
      writer.name("salePageListIsCuratorable")
      Adapters.present(Adapters.l).toJson(writer, customScalarAdapters, value.salePageListIsCuratorable)
    }
    writer.name("salePageListStartIndex")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)
    writer.name("salePageListCount")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)
    if (value.templateTargetId is Optional.Present) {
      writer.name("templateTargetId")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.templateTargetId)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      Adapters.present(Adapters.k).toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.shippingType is Optional.Present) {
      writer.name("shippingType")
      // The list itself may be null when present, but its elements are non-null strings.
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.shippingType)
    }
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.serviceType)
    }
  }
}
