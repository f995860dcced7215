/*
 * Converts the JSON response of Android_getCategoryRecommendBrandQuery to and from its Kotlin
 * classes. Data handles the layoutTemplate array and passes each element to LayoutTemplate, which
 * passes its picturePath object to PicturePath, so reading and writing descend the same three
 * levels. Each fromJson starts every field as null, fills in fields as their names are matched,
 * and builds the object once no listed name is left. Each toJson writes every field, nulls
 * included, in a fixed order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getCategoryRecommendBrandQuery

object Android_getCategoryRecommendBrandQuery_ResponseAdapter {
  object Data : Adapter<Android_getCategoryRecommendBrandQuery.Data> {
    /**
     * The position of a name in RESPONSE_NAMES is the index selectName returns and that the when
     * branches match on, so reordering one without the other puts values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("layoutTemplate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCategoryRecommendBrandQuery.Data {
      // Starting at null means a response without layoutTemplate yields Data(layoutTemplate =
      // null) instead of an error.
      var _layoutTemplate: List<Android_getCategoryRecommendBrandQuery.LayoutTemplate?>? = null
      // The loop ends only through the else branch, which is taken when selectName returns an
      // index outside the listed names; a name met twice keeps the later value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads each element as an object through LayoutTemplate, the inner nullable()
          // accepts null elements, list() reads the array, and the outer nullable() accepts a null
          // array.
          0 -> _layoutTemplate = LayoutTemplate.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getCategoryRecommendBrandQuery.Data(
        layoutTemplate = _layoutTemplate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCategoryRecommendBrandQuery.Data,
    ) {
      writer.name("layoutTemplate")
      LayoutTemplate.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.layoutTemplate)
    }
  }

  object LayoutTemplate : Adapter<Android_getCategoryRecommendBrandQuery.LayoutTemplate> {
    val RESPONSE_NAMES: List<String> = listOf("title", "picturePath", "link", "displayDef")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCategoryRecommendBrandQuery.LayoutTemplate {
      var _title: String? = null
      // picturePath is a nested object rather than a string, and PicturePath below decodes it.
      var _picturePath: Android_getCategoryRecommendBrandQuery.PicturePath? = null
      var _link: String? = null
      var _displayDef: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj().nullable() accepts both a JSON null and an object for picturePath, so either
          // form parses.
          1 -> _picturePath = PicturePath.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _displayDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getCategoryRecommendBrandQuery.LayoutTemplate(
        title = _title,
        picturePath = _picturePath,
        link = _link,
        displayDef = _displayDef
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCategoryRecommendBrandQuery.LayoutTemplate,
    ) {
      // Keys are written in RESPONSE_NAMES order, and null values are written explicitly rather
      // than skipped, so every listed key appears in the output.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("picturePath")
      PicturePath.obj().nullable().toJson(writer, customScalarAdapters,
          value.picturePath)

      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("displayDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayDef)
    }
  }

  object PicturePath : Adapter<Android_getCategoryRecommendBrandQuery.PicturePath> {
    val RESPONSE_NAMES: List<String> = listOf("fullUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getCategoryRecommendBrandQuery.PicturePath {
      // A response object without fullUrl leaves this value at null.
      var _fullUrl: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fullUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_getCategoryRecommendBrandQuery.PicturePath(
        fullUrl = _fullUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_getCategoryRecommendBrandQuery.PicturePath,
    ) {
      writer.name("fullUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullUrl)
    }
  }
}
