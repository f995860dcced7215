/*
 * Writes the query's variables as JSON name-value pairs in a fixed order. Required Int variables
 * are always written. Each Optional variable is written only when it is Present, so an Absent
 * value is left out of the JSON entirely rather than sent as null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_getSalePageInit_v2Query

object Android_getSalePageInit_v2Query_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getSalePageInit_v2Query,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // shopId, categoryId, salePageListStartIndex and salePageListCount are plain Ints and are
    // emitted on every call.
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    // Optional.Present(null) still enters this branch and writes an explicit null; only
    // Optional.Absent skips the key.
    if (value.salePageListOrderBy is Optional.Present) {
      writer.name("salePageListOrderBy")
      // present() unwraps the Optional, and the nullable adapter then writes the inner value or
      // null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.salePageListOrderBy)
    }
    if (value.salePageListIsCuratorable is Optional.Present) {
      writer.name("salePageListIsCuratorable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.salePageListIsCuratorable)
    }
    writer.name("salePageListStartIndex")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListStartIndex)
    writer.name("salePageListCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.salePageListCount)
    if (value.templateTargetId is Optional.Present) {
      writer.name("templateTargetId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.templateTargetId)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.shippingType is Optional.Present) {
      writer.name("shippingType")
      // The shape is a nullable list of non-null strings: Present(listOf("A","B")) writes
      // ["A","B"], and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.shippingType)
    }
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }
  }
}
