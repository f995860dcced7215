/*
 * Converts the SalePageGroupShowType enum between its JSON string and the Kotlin value. Reading
 * delegates to safeValueOf, and writing emits rawValue.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.SalePageGroupShowType

object SalePageGroupShowType_ResponseAdapter : Adapter<SalePageGroupShowType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SalePageGroupShowType {
    // The !! rejects a null string with NullPointerException instead of passing it to safeValueOf.
    val rawValue = reader.nextString()!!
    return SalePageGroupShowType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SalePageGroupShowType,
  ) {
    writer.value(value.rawValue)
  }
}
