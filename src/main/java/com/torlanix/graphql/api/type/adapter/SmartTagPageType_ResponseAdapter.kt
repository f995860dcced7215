/*
 * Converts SmartTagPageType between its Kotlin form and a JSON string. Decoding reads one string
 * and hands it to safeValueOf, and encoding writes rawValue, so the text sent is exactly what
 * rawValue holds.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.SmartTagPageType

/**
 * Used as response Adapter for [SmartTagPageType]
 */
public object SmartTagPageType_ResponseAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.SmartTagPageType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.SmartTagPageType {
    return com.torlanix.graphql.api.type.SmartTagPageType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.SmartTagPageType,
  ) {
    // customScalarAdapters is not used in either direction, because the value is always written as
    // a plain string.
    writer.value(value.rawValue)
  }
}
