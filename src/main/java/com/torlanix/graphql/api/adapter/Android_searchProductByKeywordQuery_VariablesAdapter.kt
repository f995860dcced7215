package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.type.adapter.PagingInput_InputAdapter
import com.torlanix.graphql.api.type.adapter.SearchQueryOptions_InputAdapter
import com.torlanix.graphql.api.type.adapter.SearchType_ResponseAdapter

object Android_searchProductByKeywordQuery_VariablesAdapter {
  /**
   * shopId and keyword are always written; the other three variables are written only when set,
   * and withDefaultValues is not read here.
   */
  fun serializeVariables(writer: JsonWriter, value: Android_searchProductByKeywordQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.G0("shopId")
    Adapters.b.toJson(writer, customScalarAdapters, value.shopId)

    writer.G0("keyword")
    Adapters.a.toJson(writer, customScalarAdapters, value.keyword)

    // An Optional that is not Present leaves the key out of the variables entirely, rather than
    // writing it with no value.
    if (value.searchType is Optional.Present) {
      writer.G0("searchType")
      Adapters.e(Adapters.b(SearchType_ResponseAdapter)).toJson(writer, customScalarAdapters, value.searchType)
    }

    if (value.queryOpts is Optional.Present) {
      writer.G0("queryOpts")
      Adapters.e(Adapters.b(Adapters.d(SearchQueryOptions_InputAdapter))).toJson(writer, customScalarAdapters, value.queryOpts)
    }

    if (value.pagingOpts is Optional.Present) {
      writer.G0("pagingOpts")
      Adapters.e(Adapters.b(Adapters.d(PagingInput_InputAdapter))).toJson(writer, customScalarAdapters, value.pagingOpts)
    }
  }
}
