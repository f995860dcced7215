/*
 * Converts a search category between JSON and its Kotlin model, reading fields by name in any
 * order and writing them back in a fixed order.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SearchCategoryImpl_ResponseAdapter {
  object SearchCategory : Adapter<com.torlanix.graphql.api.fragment.SearchCategory> {
    /**
     * Indices in this list are the branch numbers in fromJson, so reordering one means reordering
     * the other.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "sort", "count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SearchCategory {
      var id: Int? = null
      var name: String? = null
      var sort: Int? = null
      var count: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // sort is the only optional field; for {"id": 3, "name": "Shoes", "count": 0} it stays
          // null while the other three are set.
          2 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id, name or count ends in missingField, which throws because it returns Nothing.
      // A count of 0 is a real value, not a missing one.
      return com.torlanix.graphql.api.fragment.SearchCategory(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        sort = sort,
        count = count ?: missingField(reader, "count")
      )
    }

    /**
     * sort is written as an explicit null when unset, so every output object carries all four
     * names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.torlanix.graphql.api.fragment.SearchCategory) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }
}
