/*
 * Maps one JSON object for a category entry to a MultiLayerCategoryItem and back, using nine flat
 * fields of integers, strings and booleans with no nested objects. fromJson expects the reader to
 * be inside the object already and loops on selectName until it returns an index outside the list,
 * then builds the item. toJson writes the nine names and values into an object the caller has
 * opened. All fields are nullable, so missing keys become null on read and null values are written
 * as JSON null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public object MultiLayerCategoryItemImpl_ResponseAdapter {
  public object MultiLayerCategoryItem : Adapter<com.torlanix.graphql.api.fragment.MultiLayerCategoryItem> {
    /**
     * The index in this list is what the when branches match on: "parentId" is at 4, so branch 4
     * fills _parentId, and the list and the branches must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "isParent", "level", "parentId",
        "sort", "picUrl", "displayType", "isSystemCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.MultiLayerCategoryItem {
      var _id: Int? = null

      var _name: String? = null

      var _isParent: Boolean? = null

      var _level: Int? = null

      var _parentId: Int? = null

      var _sort: Int? = null

      var _picUrl: String? = null

      var _displayType: String? = null

      var _isSystemCategory: Boolean? = null

      while (true) {
        // A listed key sent twice keeps its last value; any selectName result that matches no
        // branch exits the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isParent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _parentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _sort = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _displayType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _isSystemCategory = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing is validated before construction, so an item can come back with every field null,
      // including id.
      return com.torlanix.graphql.api.fragment.MultiLayerCategoryItem(
        id = _id,
        name = _name,
        isParent = _isParent,
        level = _level,
        parentId = _parentId,
        sort = _sort,
        picUrl = _picUrl,
        displayType = _displayType,
        isSystemCategory = _isSystemCategory
      )
    }

    /**
     * Follows the order of RESPONSE_NAMES; booleans and integers use the nullable adapters, so a
     * null is written out as JSON null rather than its name being skipped.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.MultiLayerCategoryItem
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
      writer.name("sort")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sort)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("displayType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayType)
      writer.name("isSystemCategory")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSystemCategory)
    }
  }
}
