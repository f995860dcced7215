/*
 * Reads and writes the SalePageGroupIconStyle enum as its raw JSON string. fromJson resolves the
 * text with safeValueOf, and toJson writes the value's rawValue.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.SalePageGroupIconStyle

object SalePageGroupIconStyle_ResponseAdapter : Adapter<SalePageGroupIconStyle> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SalePageGroupIconStyle {
    // A null from nextString throws NullPointerException at the !! before it reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return SalePageGroupIconStyle.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SalePageGroupIconStyle,
  ) {
    writer.value(value.rawValue)
  }
}
