/*
 * Parses and writes the keyword suggestion response through four nested adapters: Data holds an
 * optional search, Search a required suggestKeyword object, SuggestKeyword a required list, and
 * SuggestKeyword1 one entry with its required termText string. Each fromJson loops on selectName
 * against a one-name RESPONSE_NAMES list, keeps the value at index 0, and stops at any other
 * result. Missing required fields end in missingField naming that field. Each toJson writes back
 * the same names and nesting.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.Android_searchSuggestKeywordsQuery

object Android_searchSuggestKeywordsQuery_ResponseAdapter {

  object Data : Adapter<Android_searchSuggestKeywordsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "search"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchSuggestKeywordsQuery.Data {
      var _search: Android_searchSuggestKeywordsQuery.Search? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // search is the only nullable level; it stays null when the key is absent, and every
          // level below it is required.
          0 -> _search = Android_searchSuggestKeywordsQuery_ResponseAdapter.Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_searchSuggestKeywordsQuery.Data(
        search = _search
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchSuggestKeywordsQuery.Data) {
      writer.name("search")
      Android_searchSuggestKeywordsQuery_ResponseAdapter.Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  object Search : Adapter<Android_searchSuggestKeywordsQuery.Search> {
    val RESPONSE_NAMES: List<String> = listOf(
      "suggestKeyword"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchSuggestKeywordsQuery.Search {
      var _suggestKeyword: Android_searchSuggestKeywordsQuery.SuggestKeyword? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering suffices here because no fragment needs to rewind and
          // reread this object.
          0 -> _suggestKeyword = Android_searchSuggestKeywordsQuery_ResponseAdapter.SuggestKeyword.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent "suggestKeyword" key raises missingField rather than producing a Search with no
      // value.
      return Android_searchSuggestKeywordsQuery.Search(
        suggestKeyword = _suggestKeyword ?: missingField(reader, "suggestKeyword")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchSuggestKeywordsQuery.Search) {
      writer.name("suggestKeyword")
      Android_searchSuggestKeywordsQuery_ResponseAdapter.SuggestKeyword.obj().toJson(writer, customScalarAdapters, value.suggestKeyword)
    }
  }

  object SuggestKeyword : Adapter<Android_searchSuggestKeywordsQuery.SuggestKeyword> {
    val RESPONSE_NAMES: List<String> = listOf(
      "suggestKeywords"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchSuggestKeywordsQuery.SuggestKeyword {
      var _suggestKeywords: List<Android_searchSuggestKeywordsQuery.SuggestKeyword1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies SuggestKeyword1 to each element in order; an
          // empty array gives an empty list.
          0 -> _suggestKeywords = Android_searchSuggestKeywordsQuery_ResponseAdapter.SuggestKeyword1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a never-seen key triggers missingField, so an empty array passes:
      // {"suggestKeywords":[]} yields an empty list, while {} fails naming "suggestKeywords".
      return Android_searchSuggestKeywordsQuery.SuggestKeyword(
        suggestKeywords = _suggestKeywords ?: missingField(reader, "suggestKeywords")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchSuggestKeywordsQuery.SuggestKeyword) {
      writer.name("suggestKeywords")
      // Writes the list back as a JSON array, one object per entry, in list order.
      Android_searchSuggestKeywordsQuery_ResponseAdapter.SuggestKeyword1.obj().list().toJson(writer, customScalarAdapters, value.suggestKeywords)
    }
  }

  object SuggestKeyword1 : Adapter<Android_searchSuggestKeywordsQuery.SuggestKeyword1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "termText"
    )

    /**
     * Example: {"termText":"abc"} yields a SuggestKeyword1 with termText "abc".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_searchSuggestKeywordsQuery.SuggestKeyword1 {
      var _termText: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _termText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "termText" key raises missingField, so every entry in the list carries a string.
      return Android_searchSuggestKeywordsQuery.SuggestKeyword1(
        termText = _termText ?: missingField(reader, "termText")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_searchSuggestKeywordsQuery.SuggestKeyword1) {
      writer.name("termText")
      StringAdapter.toJson(writer, customScalarAdapters, value.termText)
    }
  }
}
