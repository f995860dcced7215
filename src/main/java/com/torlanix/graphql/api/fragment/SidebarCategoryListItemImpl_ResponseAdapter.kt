/*
 * Converts a sidebar category entry between a JSON object and its Kotlin model, field by field.
 * Every one of the seven fields is optional: fromJson leaves any name it never meets as null, and
 * toJson writes every name, using an explicit null where a value is missing. Example: reading
 * {"id":3,"level":1} gives id 3 and level 1 with the other five fields null, and writing that
 * result produces all seven names.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object SidebarCategoryListItemImpl_ResponseAdapter {
  public object SidebarCategoryListItem : Adapter<com.torlanix.graphql.api.fragment.SidebarCategoryListItem> {
    /**
     * Each name's position here is the index matched by the when branch in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "isParent", "level", "parentId",
        "parentName", "sort")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.SidebarCategoryListItem {
      // Every local starts as null and remains null when its name is absent.
      var id: Int? = null
      var name: String? = null
      var isParent: Boolean? = null
      var level: Int? = null
      var parentId: Int? = null
      var parentName: String? = null
      var sort: Int? = null

      // Names can arrive in any order; once selectName returns something other than indexes 0 to
      // 6, the loop stops.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> isParent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> parentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> parentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is checked for presence, so even an empty object decodes without error.
      return com.torlanix.graphql.api.fragment.SidebarCategoryListItem(
        id = id,
        name = name,
        isParent = isParent,
        level = level,
        parentId = parentId,
        parentName = parentName,
        sort = sort
      )
    }

    /**
     * All seven fields are written in the same order as RESPONSE_NAMES, whatever order they were
     * read in.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.SidebarCategoryListItem,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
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
