/*
 * Converts the JSON response of the keyword product search into typed objects and back, with one
 * nested adapter per level: Data holds an optional search, Search holds a required product, and
 * Product holds its __typename plus a shared search-result fragment. Each fromJson loops on
 * selectName against its RESPONSE_NAMES, keeps the value found at index 0, and leaves the loop on
 * any other result. Required fields that were never seen end in missingField. Each toJson writes
 * the same names in the same nesting, so the written JSON mirrors the parsed shape.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.fragment.SearchResultResponseImpl_ResponseAdapter

object Android_searchProductByKeywordQuery_ResponseAdapter {

  /**
   * The search field may be null or absent in the response, so it is read through nullable() and
   * the result stays null if the key never appears.
   */
  object Data : Adapter<Android_searchProductByKeywordQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "search"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchProductByKeywordQuery.Data {
      var _search: Android_searchProductByKeywordQuery.Search? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES; only "search" maps
        // to 0, so any other result ends the loop and the object is taken as fully read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _search = Android_searchProductByKeywordQuery_ResponseAdapter.Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchProductByKeywordQuery.Data(
        search = _search
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchProductByKeywordQuery.Data) {
      writer.name("search")
      Android_searchProductByKeywordQuery_ResponseAdapter.Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  object Search : Adapter<Android_searchProductByKeywordQuery.Search> {
    val RESPONSE_NAMES: List<String> = listOf(
      "product"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchProductByKeywordQuery.Search {
      var _product: Android_searchProductByKeywordQuery.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the product object, which lets Product.fromJson rewind the reader
          // and read the same object a second time for the fragment.
          0 -> _product = Android_searchProductByKeywordQuery_ResponseAdapter.Product.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "product" never appeared, missingField raises an error that names the field instead of
      // building a Search without a product.
      return Android_searchProductByKeywordQuery.Search(
        product = _product ?: missingField(reader, "product")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchProductByKeywordQuery.Search) {
      writer.name("product")
      Android_searchProductByKeywordQuery_ResponseAdapter.Product.obj(true).toJson(writer, customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<Android_searchProductByKeywordQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename first, then parses the whole object again as the fragment, so both parts
     * come from the same JSON object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchProductByKeywordQuery.Product {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from the start
      reader.rewind()
      // The fragment adapter picks its own fields out of the rewound object; without the rewind it
      // would start past the fields already consumed by the loop above.
      val searchResultResponse = SearchResultResponseImpl_ResponseAdapter.SearchResultResponse.fromJson(reader, customScalarAdapters)

      return Android_searchProductByKeywordQuery.Product(
        __typename = _typename ?: missingField(reader, "__typename"),
        searchResultResponse = searchResultResponse
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchProductByKeywordQuery.Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same open object right after __typename, not
      // under a nested name, matching how fromJson read them from one object.
      SearchResultResponseImpl_ResponseAdapter.SearchResultResponse.toJson(writer, customScalarAdapters, value.searchResultResponse)
    }
  }
}
