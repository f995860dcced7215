/*
 * Parses and writes the JSON response of Android_searchHotKeywordsQuery as a chain from Data to
 * Search to HotKeyword to a list of keyword strings. Data.search is nullable, but
 * Search.hotKeyword and HotKeyword.keywords are required. When either key is missing, the adapter
 * calls missingField, which ends parsing with an error instead of building a model. Each nested
 * object passes through obj(), which opens and closes it around the inner adapter.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_searchHotKeywordsQuery

public object Android_searchHotKeywordsQuery_ResponseAdapter {

  public object Data : Adapter<Android_searchHotKeywordsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "search"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchHotKeywordsQuery.Data {
      var search: Android_searchHotKeywordsQuery.Search? = null

      // A missing "search" key and a JSON null both leave search null, and Data is still returned.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> search = Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchHotKeywordsQuery.Data(
        search = search
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchHotKeywordsQuery.Data) {
      writer.name("search")
      Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  public object HotKeyword : Adapter<Android_searchHotKeywordsQuery.HotKeyword> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "keywords"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchHotKeywordsQuery.HotKeyword {
      var keywords: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() has no nullable layer, so elements are read as non-null strings;
          // an empty array gives an empty list, which passes the missingField check below.
          0 -> keywords = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchHotKeywordsQuery.HotKeyword(
        keywords = keywords ?: missingField(reader, "keywords")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchHotKeywordsQuery.HotKeyword) {
      writer.name("keywords")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.keywords)
    }
  }

  public object Search : Adapter<Android_searchHotKeywordsQuery.Search> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hotKeyword"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchHotKeywordsQuery.Search {
      var hotKeyword: Android_searchHotKeywordsQuery.HotKeyword? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hotKeyword has no nullable() wrapper, so this field cannot come back null: either the
          // object parses or missingField ends the read.
          0 -> hotKeyword = HotKeyword.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchHotKeywordsQuery.Search(
        hotKeyword = hotKeyword ?: missingField(reader, "hotKeyword")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchHotKeywordsQuery.Search) {
      writer.name("hotKeyword")
      HotKeyword.obj().toJson(writer, customScalarAdapters, value.hotKeyword)
    }
  }
}
