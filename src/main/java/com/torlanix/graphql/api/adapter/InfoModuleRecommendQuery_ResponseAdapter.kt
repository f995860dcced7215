/*
 * Converts the recommendation query's JSON response to and from the Data and EditorPickList
 * models. Data reads the top-level editorPickList and hands each array element to the
 * EditorPickList adapter. The adapter is wrapped so that both the array and its entries may be
 * null. Each fromJson collects matched fields into local variables inside a name-matching loop and
 * builds the model once the loop exits, so fields absent from the JSON stay null. The toJson
 * methods write name/value pairs in a fixed order and leave the object's braces to the caller.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.InfoModuleRecommendQuery
import com.torlanix.graphql.api.type.InfoModuleType
import com.torlanix.graphql.api.type.adapter.InfoModuleType_ResponseAdapter

object InfoModuleRecommendQuery_ResponseAdapter {
  object Data : Adapter<InfoModuleRecommendQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, and the when branches below
     * rely on it; reordering the list without renumbering the branches would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("editorPickList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InfoModuleRecommendQuery.Data {
      var _editorPickList: List<InfoModuleRecommendQuery.EditorPickList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read outward: obj() parses one object, nullable() lets that entry be
          // null, list() reads the array, and the outer nullable() lets the whole field be null.
          // For example, [null, {...}] yields a two-element list whose first entry is null.
          0 -> _editorPickList =
              EditorPickList.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return InfoModuleRecommendQuery.Data(
        editorPickList = _editorPickList
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InfoModuleRecommendQuery.Data
    ) {
      writer.name("editorPickList")
      // This uses the same wrapper chain as fromJson, so a null list or null entries are written
      // back as JSON null.
      EditorPickList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.editorPickList)
    }
  }

  object EditorPickList : Adapter<InfoModuleRecommendQuery.EditorPickList> {
    /**
     * Indices 0 to 7 here match the when branches in fromJson one for one.
     */
    val RESPONSE_NAMES: List<String> = listOf("pubContentId", "type", "title", "subTitle",
        "uuid", "coverImageUrl", "firmUrl", "publishedDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InfoModuleRecommendQuery.EditorPickList {
      var _pubContentId: Int? = null
      var _type: InfoModuleType? = null
      var _title: String? = null
      var _subTitle: String? = null
      var _uuid: String? = null
      var _coverImageUrl: String? = null
      var _firmUrl: String? = null
      var _publishedDate: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pubContentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded through the enum's own response adapter rather than kept as a plain
          // string.
          1 -> _type = InfoModuleType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _coverImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _firmUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _publishedDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every argument may be null, because a key missing from the object leaves its variable at
      // its initial null.
      return InfoModuleRecommendQuery.EditorPickList(
        pubContentId = _pubContentId,
        type = _type,
        title = _title,
        subTitle = _subTitle,
        uuid = _uuid,
        coverImageUrl = _coverImageUrl,
        firmUrl = _firmUrl,
        publishedDate = _publishedDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InfoModuleRecommendQuery.EditorPickList
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, and a null field is written as an
      // explicit JSON null rather than omitted.
      writer.name("pubContentId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pubContentId)
      writer.name("type")
      InfoModuleType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("coverImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.coverImageUrl)
      writer.name("firmUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firmUrl)
      writer.name("publishedDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedDate)
    }
  }
}
