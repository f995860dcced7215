/*
 * Reads and writes a price range fragment made of two optional doubles, min and max, matching keys
 * by their index in RESPONSE_NAMES and writing both keys back, nulls included.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PriceRangeFromSearchImpl_ResponseAdapter {
  object PriceRangeFromSearch : Adapter<com.torlanix.graphql.api.fragment.PriceRangeFromSearch> {
    /**
     * Neither bound is checked for presence or order. {"min": 10.5} gives min 10.5 and max null,
     * and a min larger than max is passed through unchanged.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.torlanix.graphql.api.fragment.PriceRangeFromSearch {
      var min_: Double? = null
      var max_: Double? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> min_ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> max_ = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.torlanix.graphql.api.fragment.PriceRangeFromSearch(
        min = min_,
        max = max_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.torlanix.graphql.api.fragment.PriceRangeFromSearch,
    ) {
      writer.name("min")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)

      writer.name("max")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }

    /**
     * Positions 0 and 1 are the when branches in fromJson that fill min_ and max_.
     */
    val RESPONSE_NAMES: List<String> = listOf("min", "max")
  }
}
