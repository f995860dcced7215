/*
 * Reads and writes WorkFilterType as a single JSON string token, using safeValueOf on the incoming
 * text and rawValue for the outgoing one; neither method touches the surrounding object structure.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.WorkFilterType

/**
 * Used as response Adapter for [WorkFilterType]
 */
public object WorkFilterType_ResponseAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.WorkFilterType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.WorkFilterType {
    // Expects the reader to be positioned on a string; a JSON null throws NullPointerException at
    // the !!.
    return com.torlanix.graphql.api.type.WorkFilterType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.WorkFilterType,
  ) {
    writer.value(value.rawValue)
  }
}
