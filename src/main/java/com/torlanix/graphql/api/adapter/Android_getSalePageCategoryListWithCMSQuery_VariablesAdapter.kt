/*
 * Writes the variables of Android_getSalePageCategoryListWithCMSQuery as JSON in a fixed order:
 * shopId first, then serviceType and locationId only when Present, then categoryId and
 * shoudLoadCategoryInfo, which are always written.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getSalePageCategoryListWithCMSQuery

object Android_getSalePageCategoryListWithCMSQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_getSalePageCategoryListWithCMSQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    // Optional.Absent skips both the name and the value, while Present(null) writes "serviceType":
    // null, and locationId below follows the same rule.
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    // Required values are written without a check, so every request carries categoryId and the
    // boolean flag after any optional values.
    writer.name("categoryId")
    IntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    writer.name("shoudLoadCategoryInfo")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shoudLoadCategoryInfo)
  }
}
