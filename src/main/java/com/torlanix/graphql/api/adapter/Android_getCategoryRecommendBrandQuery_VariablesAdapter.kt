/*
 * Writes the variables of Android_getCategoryRecommendBrandQuery into a JSON writer: shopId
 * always, as an Int, and categoryId only when it is Optional.Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getCategoryRecommendBrandQuery

object Android_getCategoryRecommendBrandQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getCategoryRecommendBrandQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    // An absent categoryId leaves out the key, and Present(null) writes null. Here categoryId is a
    // String?, unlike the Int shopId.
    if (value.categoryId is Optional.Present) {
      writer.name("categoryId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.categoryId)
    }
  }
}
