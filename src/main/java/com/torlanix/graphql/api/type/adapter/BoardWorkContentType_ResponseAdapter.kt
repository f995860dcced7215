/*
 * Reads and writes the BoardWorkContentType enum as a raw JSON string. fromJson hands the string
 * to safeValueOf, and toJson writes rawValue back out.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.BoardWorkContentType

object BoardWorkContentType_ResponseAdapter : Adapter<BoardWorkContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BoardWorkContentType {
    // A null from nextString fails at the !! with NullPointerException before any enum lookup.
    val rawValue = reader.nextString()!!
    return BoardWorkContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BoardWorkContentType,
  ) {
    writer.value(value.rawValue)
  }
}
