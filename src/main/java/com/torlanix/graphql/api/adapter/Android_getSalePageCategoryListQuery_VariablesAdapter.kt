/*
 * Writes the variables of Android_getSalePageCategoryListQuery as JSON, where shopId is always
 * written and serviceType and locationId are written only when they hold Optional.Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getSalePageCategoryListQuery

object Android_getSalePageCategoryListQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_getSalePageCategoryListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    // An absent value leaves the name out of the JSON entirely, while Present(null) writes the
    // name followed by null, so the two cases stay distinct in the request.
    if (value.serviceType is Optional.Present) {
      writer.name("serviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.serviceType)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
  }
}
