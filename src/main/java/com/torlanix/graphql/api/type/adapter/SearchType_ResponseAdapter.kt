/*
 * Lets Apollo read and write SearchType as a bare JSON string: fromJson takes the next string
 * token and passes it to safeValueOf, while toJson emits the enum's rawValue.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.SearchType

/**
 * Used as response Adapter for [SearchType]
 */
public object SearchType_ResponseAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.SearchType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.SearchType {
    // A JSON null fails at the !! with NullPointerException before any lookup is made.
    return com.torlanix.graphql.api.type.SearchType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.SearchType,
  ) {
    writer.value(value.rawValue)
  }
}
