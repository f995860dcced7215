/*
 * Converts SalePageSourceType values to and from their JSON string form: fromJson reads one string
 * token and resolves it through safeValueOf, and toJson writes the value's rawValue back as a
 * single string.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.SalePageSourceType

/**
 * Used as response Adapter for [SalePageSourceType]
 */
public object SalePageSourceType_ResponseAdapter : com.apollographql.apollo.api.Adapter<com.torlanix.graphql.api.type.SalePageSourceType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.torlanix.graphql.api.type.SalePageSourceType {
    // The !! makes a JSON null here throw NullPointerException before safeValueOf is reached.
    return com.torlanix.graphql.api.type.SalePageSourceType.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.torlanix.graphql.api.type.SalePageSourceType,
  ) {
    writer.value(value.rawValue)
  }
}
