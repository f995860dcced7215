/*
 * Converts InfoModuleType between the raw JSON string and the Kotlin enum. safeValueOf handles
 * reading, and rawValue handles writing.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.InfoModuleType

object InfoModuleType_ResponseAdapter : Adapter<InfoModuleType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoModuleType {
    // The !! requires a non-null string, so a null from nextString throws NullPointerException.
    val rawValue = reader.nextString()!!
    return InfoModuleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InfoModuleType,
  ) {
    writer.value(value.rawValue)
  }
}
