/*
 * Writes the query's variables as JSON name/value pairs. shopId and pageName are always written
 * with non-null adapters. pageId, locationId and args are written only when their Optional is
 * Present, so an Absent value leaves its name out entirely.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.adapter.DataArguments_InputAdapter

public object GetCmsPageWithHeaderQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetCmsPageWithHeaderQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("pageName")
    StringAdapter.toJson(writer, customScalarAdapters, value.pageName)

    // Absent omits the pageId name, while Present(null) writes "pageId": null, so unset and
    // explicitly null values produce different JSON.
    if (value.pageId is Optional.Present) {
      writer.name("pageId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pageId)
    }

    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }

    if (value.args is Optional.Present) {
      writer.name("args")
      // args is an input object: obj() writes its braces through DataArguments_InputAdapter, and
      // nullable() allows Present(null) to be written as null.
      DataArguments_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.args)
    }
  }
}
