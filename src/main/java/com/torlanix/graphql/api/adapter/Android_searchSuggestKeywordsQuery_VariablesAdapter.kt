package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery

object Android_searchSuggestKeywordsQuery_VariablesAdapter {
  /**
   * Both variables are always written, in this order; withDefaultValues is not read.
   */
  fun serializeVariables(writer: JsonWriter, value: Android_searchSuggestKeywordsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.G0("shopId")
    Adapters.b.toJson(writer, customScalarAdapters, value.shopId)

    writer.G0("keyword")
    Adapters.a.toJson(writer, customScalarAdapters, value.keyword)
  }
}
