/*
 * Fetches the filter options for a shop search by keyword: a category tree with counts, and the
 * available payment and shipping types. shopId and keyword are required, while searchType and
 * queryOpts are optional. All variables are written through the variables adapter in
 * serializeVariables. adapter() decodes the reply into Data, where the category tree is a fixed
 * chain of nested classes, one per level. Each level pairs __typename with the SearchCategory
 * fragment object.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_searchFiltersQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_searchFiltersQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
import com.torlanix.graphql.api.fragment.SearchCategory
import com.torlanix.graphql.api.selections.Android_searchFiltersQuerySelections
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType

/**
 * searchType and queryOpts default to Optional.Absent, so the variable is not supplied; queryOpts
 * is the SearchQueryOptions input type, not a scalar.
 */
data class Android_searchFiltersQuery(
  val shopId: Int,
  val keyword: String,
  val searchType: Optional<SearchType?> = Optional.Absent,
  val queryOpts: Optional<SearchQueryOptions?> = Optional.Absent
) : Query<Android_searchFiltersQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_searchFiltersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_searchFiltersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_searchFiltersQuerySelections.__root)
      .build()

  data class Data(
    val search: Android_searchFiltersQuery.Search?
  ) : Query.Data
  /**
   * Unlike most result fields in these queries, category and payTypeAndShippingType are non-null,
   * so every decoded Search carries both.
   */
  data class Search(
    val category: Android_searchFiltersQuery.Category,
    val payTypeAndShippingType: Android_searchFiltersQuery.PayTypeAndShippingType
  )
  /**
   * categories is a non-null list of non-null entries; totalSize is a separate server count and is
   * not derived from the list.
   */
  data class Category(
    val categories: List<Android_searchFiltersQuery.Category1>,
    val totalSize: Int
  )
  /**
   * Top level of the category tree. Its childCategories lead through ChildCategory,
   * ChildCategory1, ChildCategory2 and ChildCategory3 to ChildCategory4, six levels in all.
   */
  data class Category1(
    val __typename: String,
    val childCategories: List<Android_searchFiltersQuery.ChildCategory>,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  data class ChildCategory(
    val __typename: String,
    val childCategories: List<Android_searchFiltersQuery.ChildCategory1>,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  data class ChildCategory1(
    val __typename: String,
    val childCategories: List<Android_searchFiltersQuery.ChildCategory2>,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  data class ChildCategory2(
    val __typename: String,
    val childCategories: List<Android_searchFiltersQuery.ChildCategory3>,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  data class ChildCategory3(
    val __typename: String,
    val childCategories: List<Android_searchFiltersQuery.ChildCategory4>,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  /**
   * The last level has no childCategories property, because the document stops the nesting here;
   * categories deeper than six levels are not fetched.
   */
  data class ChildCategory4(
    val __typename: String,
    val searchCategory: com.torlanix.graphql.api.fragment.SearchCategory
  )
  /**
   * Holds __typename plus the decoded PayTypeAndShippingTypeListResponse fragment, which lists
   * payTypes and shippingTypes, each with typeDef and typeDesc.
   */
  data class PayTypeAndShippingType(
    val __typename: String,
    val payTypeAndShippingTypeListResponse: com.torlanix.graphql.api.fragment.PayTypeAndShippingTypeListResponse
  )

  companion object {
    const val OPERATION_ID: String = "60e14e03d5491b693a389162fad62ad9a1ab005e9bbbe68384cd07f8487410c7"

    // ...SearchCategory is spread at each of the six levels, so every level gets id, name, sort
    // and count. Adding a level means extending both this text and the class chain above.
    val OPERATION_DOCUMENT: String
      get() = "query android_searchFilters(${"$"}shopId: Int!, ${"$"}keyword: String!, ${"$"}searchType: SearchType, ${"$"}queryOpts: SearchQueryOptions) { search(shopId: ${"$"}shopId, keyword: ${"$"}keyword, searchType: ${"$"}searchType, queryOpts: ${"$"}queryOpts) { category { categories { __typename childCategories { __typename childCategories { __typename childCategories { __typename childCategories { __typename childCategories { __typename ...SearchCategory } ...SearchCategory } ...SearchCategory } ...SearchCategory } ...SearchCategory } ...SearchCategory } totalSize } payTypeAndShippingType { __typename ...PayTypeAndShippingTypeListResponse } } }  fragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse { payTypes { typeDef typeDesc } shippingTypes { typeDef typeDesc } }  fragment SearchCategory on SearchCategory { id name sort count }"

    const val OPERATION_NAME: String = "android_searchFilters"
  }
}
