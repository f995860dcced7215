/*
 * Converts the CMS header query response between JSON and the GetCmsHeaderQuery model classes
 * through a chain of nested adapters. Data holds the cmsTheme object, CmsTheme holds a header and
 * an image route path, Header holds a list of Data1 entries, and each Data1 carries raw
 * attributes. Every field is nullable, so missing keys leave nulls and no read fails because a key
 * is absent. The JSON scalar in attributes is decoded by the NyBffJson adapter the caller
 * registered in customScalarAdapters.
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
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.graphql.api.type.JSON
import kotlin.collections.listOf

public object GetCmsHeaderQuery_ResponseAdapter {
  public object Data : Adapter<GetCmsHeaderQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("cmsTheme")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsHeaderQuery.Data {
      var cmsTheme: GetCmsHeaderQuery.CmsTheme? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the CmsTheme adapter with the object's opening and closing, and nullable()
          // turns a JSON null into a null cmsTheme without calling CmsTheme at all.
          0 -> cmsTheme = CmsTheme.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCmsHeaderQuery.Data(
        cmsTheme = cmsTheme
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsHeaderQuery.Data
    ) {
      writer.name("cmsTheme")
      CmsTheme.obj().nullable().toJson(writer, customScalarAdapters,
          value.cmsTheme)
    }
  }

  public object CmsTheme : Adapter<GetCmsHeaderQuery.CmsTheme> {
    public val RESPONSE_NAMES: List<String> = listOf("header", "imageRoutePath")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsHeaderQuery.CmsTheme {
      var header: GetCmsHeaderQuery.Header? = null
      var imageRoutePath: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> header = Header.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> imageRoutePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCmsHeaderQuery.CmsTheme(
        header = header,
        imageRoutePath = imageRoutePath
      )
    }

    /**
     * Writes header before imageRoutePath and writes both even when null, so the output always
     * carries both keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsHeaderQuery.CmsTheme
    ) {
      writer.name("header")
      Header.obj().nullable().toJson(writer, customScalarAdapters, value.header)
      writer.name("imageRoutePath")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageRoutePath)
    }
  }

  public object Header : Adapter<GetCmsHeaderQuery.Header> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsHeaderQuery.Header {
      var `data`: List<GetCmsHeaderQuery.Data1?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null data value gives a null list. An array may hold null entries, each kept as null
          // beside decoded Data1 items: for example, [{"attributes": ...}, null] gives two
          // entries.
          0 -> `data` = Data1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCmsHeaderQuery.Header(
        `data` = `data`
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsHeaderQuery.Header
    ) {
      writer.name("data")
      Data1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.`data`)
    }
  }

  public object Data1 : Adapter<GetCmsHeaderQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("attributes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetCmsHeaderQuery.Data1 {
      var attributes: NyBffJson? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The attributes value, any JSON the JSON scalar allows, is converted to NyBffJson by
          // the adapter registered for JSON.type. Which Kotlin shape results depends entirely on
          // that registered adapter.
          0 -> attributes = customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetCmsHeaderQuery.Data1(
        attributes = attributes
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCmsHeaderQuery.Data1
    ) {
      writer.name("attributes")
      customScalarAdapters.responseAdapterFor<NyBffJson>(JSON.type).nullable().toJson(writer, customScalarAdapters,
          value.attributes)
    }
  }
}
