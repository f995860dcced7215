/*
 * Serializes the variables of Android_getCustomUIQuery as name/value pairs into an object the
 * caller has opened. shopId, appVersion and screenType are always written, in that order, through
 * non-null adapters, while whether pageType is written depends on its Optional state.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.adapter.ScreenType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_getCustomUIQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: Android_getCustomUIQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    writer.name("screenType")
    ScreenType_ResponseAdapter.toJson(writer, customScalarAdapters, value.screenType)
    // pageType is optional and only written when a value is present
    if (value.pageType is Optional.Present) {
      writer.name("pageType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageType)
    }
  }
}
