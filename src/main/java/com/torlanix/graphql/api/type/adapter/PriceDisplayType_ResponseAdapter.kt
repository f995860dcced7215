/*
 * Reads and writes the PriceDisplayType enum as its raw JSON string. Parsing goes through
 * safeValueOf, and serializing emits rawValue.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.PriceDisplayType

object PriceDisplayType_ResponseAdapter : Adapter<PriceDisplayType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceDisplayType {
    // nextString returns a nullable value, so the !! makes a null result throw
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return PriceDisplayType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PriceDisplayType,
  ) {
    writer.value(value.rawValue)
  }
}
