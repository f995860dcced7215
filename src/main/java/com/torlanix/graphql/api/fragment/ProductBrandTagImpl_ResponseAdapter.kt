/*
 * Reads and writes a brand tag fragment with three optional strings: a name, a tag key and a logo
 * image URL. fromJson collects whichever of these keys appear, in any order. toJson writes all
 * three back in the order of RESPONSE_NAMES, with nulls written as JSON null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ProductBrandTagImpl_ResponseAdapter {
  object ProductBrandTag : Adapter<com.torlanix.graphql.api.fragment.ProductBrandTag> {
    /**
     * No field is required, so input containing only {"tagKey":"a"} gives ProductBrandTag(name =
     * null, tagKey = "a", logoImageUrl = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.ProductBrandTag {
      var name_: String? = null
      var tagKey_: String? = null
      var logoImageUrl_: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tagKey_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> logoImageUrl_ = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.fragment.ProductBrandTag(
        name = name_,
        tagKey = tagKey_,
        logoImageUrl = logoImageUrl_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.ProductBrandTag,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("tagKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagKey)

      writer.name("logoImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoImageUrl)
    }

    /**
     * Position 2 feeds logoImageUrl_. Adding a field means extending this list and the when
     * branches in fromJson together.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "tagKey", "logoImageUrl")
  }
}
