/*
 * Writes the smart tag query variables as JSON fields. shopId, pageType, primaryKey and
 * isLoadProductInfo are always written in that order. paging, sort and includeSalePageGroup are
 * written only when their Optional is Present, and an Absent value leaves the key out.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.SmartTagPageType_ResponseAdapter

object Android_smartTagDataQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_smartTagDataQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("pageType")
    // pageType is an enum value written through its ResponseAdapter, which is also used for
    // writing it as a variable.
    SmartTagPageType_ResponseAdapter.toJson(writer, customScalarAdapters, value.pageType)

    writer.name("primaryKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.primaryKey)

    writer.name("isLoadProductInfo")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isLoadProductInfo)

    if (value.paging is Optional.Present) {
      writer.name("paging")
      // paging is an input object, so obj() writes it as a nested JSON object through its own
      // input adapter.
      PagingInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paging)
    }

    if (value.sort is Optional.Present) {
      writer.name("sort")
      // A Present null writes "sort": null, while Absent writes no key, so the JSON can tell an
      // explicit null apart from an omitted value; includeSalePageGroup below follows the same
      // rule.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sort)
    }

    if (value.includeSalePageGroup is Optional.Present) {
      writer.name("includeSalePageGroup")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeSalePageGroup)
    }
  }
}
