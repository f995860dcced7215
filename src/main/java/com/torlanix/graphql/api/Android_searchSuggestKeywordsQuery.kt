/*
 * Describes a GraphQL query that sends a shop id and a keyword and reads back a list of suggested
 * term texts. The object gives Apollo its id, document text and name, hands the writing of shopId
 * and keyword to a variables adapter, and supplies a response adapter that builds the nested Data,
 * Search, SuggestKeyword and SuggestKeyword1 classes from the JSON. rootField ties the root data
 * field to the Query type and the generated selection set.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_searchSuggestKeywordsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_searchSuggestKeywordsQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_searchSuggestKeywordsQuerySelections

data class Android_searchSuggestKeywordsQuery(
  val shopId: Int,
  val keyword: String
) : Query<Android_searchSuggestKeywordsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    Android_searchSuggestKeywordsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)

  }

  override fun adapter(): Adapter<Data> = Android_searchSuggestKeywordsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(
    Android_searchSuggestKeywordsQuerySelections.__root
  ).build()

  /**
   * search is nullable, so callers must check it for null before reading suggestKeyword, which is
   * non-null once search is present.
   */
  data class Data(
    val search: Search?
  ) : Query.Data

  data class Search(
    val suggestKeyword: SuggestKeyword
  )

  data class SuggestKeyword(
    val suggestKeywords: List<SuggestKeyword1>
  )

  data class SuggestKeyword1(
    val termText: String
  )

  companion object {
    const val OPERATION_ID: String =
        "0256aa873fc5ae3b99d877cbec43e2d43b3011578e051b5f696020a055ebe4ed"

    /**
     * This is a getter rather than a const because the text builds its dollar signs with
     * templates; both variables are declared non-null (Int!, String!), matching the non-null
     * shopId and keyword properties.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_searchSuggestKeywords(${'$'}shopId: Int!, ${'$'}keyword: String!) { search { suggestKeyword(shopId: ${'$'}shopId, keyword: ${'$'}keyword) { suggestKeywords { termText } } } }"

    const val OPERATION_NAME: String = "android_searchSuggestKeywords"
  }
}
