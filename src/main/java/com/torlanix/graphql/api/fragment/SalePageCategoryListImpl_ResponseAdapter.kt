/*
 * Converts the SalePageCategoryList fragment between JSON and its data class. fromJson collects
 * the seven selected fields in any arrival order and requires only id. toJson writes them back in
 * RESPONSE_NAMES order without opening an object of its own.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.JSON
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Reads and writes the fields of the SalePageCategoryList fragment: fragment SalePageCategoryList on CategoryList { id name isParent level parentId parentName sort }
 */
object SalePageCategoryListImpl_ResponseAdapter {
  object SalePageCategoryList : Adapter<com.torlanix.graphql.api.fragment.SalePageCategoryList> {
    /**
     * Each index in this list is the matching when case in fromJson, from 0 for id to 6 for sort,
     * so the order of both must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "isParent", "level", "parentId", "parentName", "sort")

    /**
     * Fields that are not present stay null. Example: {"id":12,"level":2,"parentId":3} yields
     * id=12, level=2 and parentId=3, with name, isParent, parentName and sort left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.fragment.SalePageCategoryList {
      var _id: Int? = null
      var _name: String? = null
      var _isParent: Boolean? = null
      var _level: Int? = null
      var _parentId: Int? = null
      var _parentName: String? = null
      var _sort: Int? = null

      // Exits when selectName returns an index outside 0..6.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null IntAdapter, matching the non-null id in the data class.
          0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isParent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _parentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _parentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If id was never read, missingField is reached and an error naming id is raised instead of
      // a result.
      return com.torlanix.graphql.api.fragment.SalePageCategoryList(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        isParent = _isParent,
        level = _level,
        parentId = _parentId,
        parentName = _parentName,
        sort = _sort
      )
    }

    /**
     * The caller must open and close the enclosing object; every field is written by name, null
     * values included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.torlanix.graphql.api.fragment.SalePageCategoryList,
    ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isParent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isParent)
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
      writer.name("parentId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.parentId)
      writer.name("parentName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentName)
      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)
    }
  }
}
