/*
 * Maps ScreenType to and from a bare JSON string, resolving the incoming token with safeValueOf
 * and writing rawValue on the way out, with no surrounding object on either side.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.ScreenType

/**
 * Used as response Adapter for [ScreenType]
 */
public object ScreenType_ResponseAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.ScreenType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.ScreenType {
    return com.torlanix.graphql.api.type.ScreenType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.ScreenType,
  ) {
    // Emits one string token at the writer's current position, so the caller must already have
    // written the key or opened the array.
    writer.value(value.rawValue)
  }
}
