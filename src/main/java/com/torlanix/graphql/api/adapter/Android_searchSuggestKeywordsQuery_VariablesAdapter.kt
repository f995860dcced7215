/*
 * Writes the two required variables of the keyword suggestion query, shopId as an integer and then
 * keyword as a string, with no optional fields and no conditions.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery

object Android_searchSuggestKeywordsQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: Android_searchSuggestKeywordsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("shopId")
    IntAdapter.toJson(writer, customScalarAdapters, value.shopId)

    writer.name("keyword")
    StringAdapter.toJson(writer, customScalarAdapters, value.keyword)
  }
}
