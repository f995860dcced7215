/*
 * Fetches a shop's hot search keywords through a GraphQL query and decodes the reply into nested
 * immutable data classes. The Apollo runtime builds the request from id(), document() and name(),
 * and calls serializeVariables to write shopId and maxCount. It then uses adapter() to parse the
 * response JSON into Data, whose search, hotKeyword and keywords chain mirrors the selection set
 * in OPERATION_DOCUMENT.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_searchHotKeywordsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_searchHotKeywordsQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_searchHotKeywordsQuerySelections

data class Android_searchHotKeywordsQuery(
  val shopId: Int,
  val maxCount: Optional<Int?> = Optional.Absent
) : Query<Android_searchHotKeywordsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_searchHotKeywordsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_searchHotKeywordsQuery_ResponseAdapter.Data.obj()

  /**
   * Root of the compiled selection tree, typed on the schema's Query type, that Apollo walks when
   * it reads or writes this operation's response in the normalized cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_searchHotKeywordsQuerySelections.__root)
      .build()

  data class Data(
    val search: Android_searchHotKeywordsQuery.Search?
  ) : Query.Data
  /**
   * Only search may be null; once it is present, hotKeyword and its keywords list are
   * non-nullable, so callers need a null check only at search.
   */
  data class HotKeyword(
    val keywords: List<String>
  )
  data class Search(
    val hotKeyword: Android_searchHotKeywordsQuery.HotKeyword
  )

  companion object {
    const val OPERATION_ID: String = "05cf88063816fd829653628bd5d0935798e8e1ebfa75f297b7fd404e00eddc04"

    /**
     * The ${"$"} templates yield literal dollar signs, so the GraphQL variable names survive
     * Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_searchHotKeywords(${"$"}shopId: Int!, ${"$"}maxCount: Int) { search(shopId: ${"$"}shopId, maxCount: ${"$"}maxCount) { hotKeyword { keywords } } }"

    const val OPERATION_NAME: String = "android_searchHotKeywords"
  }
}
