/*
 * Writes the variables of Android_searchFiltersQuery as JSON: shopId and keyword always, and
 * searchType and queryOpts only when their Optional is Present.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.adapter.SearchQueryOptions_InputAdapter
import com.torlanix.graphql.api.type.adapter.SearchType_ResponseAdapter

public object Android_searchFiltersQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: Android_searchFiltersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)
    writer.name("keyword")
    StringAdapter.toJson(writer, customScalarAdapters, value.keyword)
    // An Absent searchType writes no key at all, which differs from Present(null): present()
    // unwraps the value and nullable() then writes null.
    if (value.searchType is Optional.Present) {
      writer.name("searchType")
      SearchType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.searchType)
    }
    if (value.queryOpts is Optional.Present) {
      writer.name("queryOpts")
      // queryOpts is written as a nested JSON object through obj(), built by
      // SearchQueryOptions_InputAdapter, and may itself be null when Present.
      SearchQueryOptions_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.queryOpts)
    }
  }
}
