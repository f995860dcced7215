/*
 * Defines a GraphQL query, run through the Apollo client, that fetches a shop's product brands
 * grouped under keys. Apollo writes shopId through the variables adapter and parses the reply into
 * Data with the response adapter. Each brand entry reuses the ProductBrandTag fragment, so the
 * fragment's definition is sent along with the query text.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getProductBrandListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getProductBrandListQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.ProductBrandTag
import com.torlanix.graphql.api.selections.Android_getProductBrandListQuerySelections
import java.io.IOException

data class Android_getProductBrandListQuery(
  val shopId: Int,
) : Query<Android_getProductBrandListQuery.Data> {
  data class Data(
    val productBrandList: ProductBrandList?,
  ) : Query.Data

  data class ProductBrandList(
    val sortedList: List<SortedList?>?,
  )

  /**
   * Each entry pairs a key with the list of brand entries grouped under it.
   */
  data class SortedList(
    val key: String?,
    val value: List<Value?>?,
  )

  /**
   * __typename is selected next to the ...ProductBrandTag spread; the fragment's name, tagKey and
   * logoImageUrl are parsed from the same JSON object into productBrandTag.
   */
  data class Value(
    val __typename: String,
    val productBrandTag: ProductBrandTag,
  )

  companion object {
    const val OPERATION_ID: String =
        "a1d396393ddd72837cfc0620e6807ff4395cd9b48cb5a8c4ddcdfbdcb947b255"

    /**
     * The fragment definition follows the query in the same string, so a server given this text
     * can resolve ...ProductBrandTag with no other input.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query android_getProductBrandList(${'$'}shopId: Int!) { productBrandList(shopId: ${'$'}shopId) { sortedList { key value { __typename ...ProductBrandTag } } } }  fragment ProductBrandTag on ProductBrandTag { name tagKey logoImageUrl }"

    const val OPERATION_NAME: String = "android_getProductBrandList"
  }

  override fun id(): String {
    return OPERATION_ID
  }

  override fun document(): String {
    return OPERATION_DOCUMENT
  }

  override fun name(): String {
    return OPERATION_NAME
  }

  override fun rootField(): CompiledField {
    // The selection tree mirrors OPERATION_DOCUMENT, including the fields pulled in by the
    // fragment, and the two must change together.
    return CompiledField.Builder(
      name = "data",
      type = com.torlanix.graphql.api.type.Query.type
    )
      .selections(Android_getProductBrandListQuerySelections.__root)
      .build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_getProductBrandListQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> {
    // obj() wraps the field adapter so Data is read from and written to a JSON object.
    return Android_getProductBrandListQuery_ResponseAdapter.Data.obj()
  }
}
