/*
 * Converts the DisplayTag fragment and its nested Key and PicUrl objects between JSON and the
 * Kotlin classes. The DisplayTag adapter hands each entry of keys to Key through obj(), and Key
 * hands picUrl to PicUrl the same way. Because obj() opens and closes each nested object, every
 * fromJson and toJson here works only on the names inside that object. startTime and endTime go
 * through the adapter registered in customScalarAdapters for the TimeStamp scalar. Names that are
 * not listed are skipped on read, and every listed key is written, nulls included.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.TimeStamp

object DisplayTagImpl_ResponseAdapter {
  object DisplayTag : Adapter<com.torlanix.graphql.api.fragment.DisplayTag> {
    val RESPONSE_NAMES: List<String> = listOf(
        "group",
        "keys"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.DisplayTag {
      var group: String? = null
      var keys: List<com.torlanix.graphql.api.fragment.DisplayTag.Key?>? = null
      while (true) {
        // Reading ends when selectName returns -1 at the end of the object. Absent names leave
        // their fields null, and a repeated name keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> group = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
            keys = Key.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.DisplayTag(
          group = group,
          keys = keys
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.DisplayTag
    ) {
      writer.name("group")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.group)
      writer.name("keys")
      Key.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.keys)
    }
  }

  object Key : Adapter<com.torlanix.graphql.api.fragment.DisplayTag.Key> {
    /**
     * The position of each name is the index selectName returns, and it must match the when
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "startTime",
        "endTime",
        "picUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.DisplayTag.Key {
      var id: String? = null
      var startTime: NyTimestamp? = null
      var endTime: NyTimestamp? = null
      var picUrl: com.torlanix.graphql.api.fragment.DisplayTag.PicUrl? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // startTime and endTime share the TimeStamp scalar adapter and are read independently,
          // so nothing here checks how they relate to each other.
          1 -> startTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> endTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          // PicUrl.obj() enters the nested picUrl object before PicUrl.fromJson reads its single
          // name.
          3 -> picUrl = PicUrl.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.DisplayTag.Key(
          id = id,
          startTime = startTime,
          endTime = endTime,
          picUrl = picUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.DisplayTag.Key
    ) {
      // Writes the four names in list order and emits null for any missing value rather than
      // leaving the key out.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("startTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.endTime)
      writer.name("picUrl")
      PicUrl.obj().nullable().toJson(writer, customScalarAdapters,
          value.picUrl)
    }
  }

  object PicUrl : Adapter<com.torlanix.graphql.api.fragment.DisplayTag.PicUrl> {
    val RESPONSE_NAMES: List<String> = listOf(
        "ratioOneToOne"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.DisplayTag.PicUrl {
      var ratioOneToOne: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any other name in the picUrl object is skipped; if ratioOneToOne is absent, the result
          // holds null.
          0 -> ratioOneToOne = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.torlanix.graphql.api.fragment.DisplayTag.PicUrl(
          ratioOneToOne = ratioOneToOne
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.DisplayTag.PicUrl
    ) {
      // The key is always written, as null when ratioOneToOne has no value.
      writer.name("ratioOneToOne")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ratioOneToOne)
    }
  }
}
