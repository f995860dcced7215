/*
 * Writes the variables of the keyword product search as JSON fields: shopId and keyword are always
 * written, while searchType, queryOpts and pagingOpts are written only when their Optional is
 * Present. An Absent value leaves the key out of the JSON entirely.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.SearchQueryOptions_InputAdapter
import com.torlanix.graphql.api.type.adapter.SearchType_ResponseAdapter

object Android_searchProductByKeywordQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_searchProductByKeywordQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("keyword")
    StringAdapter.toJson(writer, customScalarAdapters, value.keyword)

    // A Present value can still hold null; nullable().present() then writes an explicit
    // "searchType": null, which differs from leaving the key out when the value is Absent.
    if (value.searchType is Optional.Present) {
      writer.name("searchType")
      SearchType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.searchType)
    }

    if (value.queryOpts is Optional.Present) {
      writer.name("queryOpts")
      // queryOpts is an input object, so obj() writes it as a nested JSON object built by its own
      // input adapter, with the same Present check and null handling as searchType.
      SearchQueryOptions_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.queryOpts)
    }

    if (value.pagingOpts is Optional.Present) {
      writer.name("pagingOpts")
      PagingInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pagingOpts)
    }
  }
}
