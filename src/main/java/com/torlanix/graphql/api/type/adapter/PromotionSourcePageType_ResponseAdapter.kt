/*
 * Translates the PromotionSourcePageType enum to and from the JSON string a GraphQL server sends
 * or receives. safeValueOf handles the incoming text, and rawValue handles the outgoing text.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.PromotionSourcePageType

object PromotionSourcePageType_ResponseAdapter : Adapter<PromotionSourcePageType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PromotionSourcePageType {
    val rawValue = reader.nextString()!!
    return PromotionSourcePageType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PromotionSourcePageType,
  ) {
    // The emitted text is rawValue, the same form fromJson reads.
    writer.value(value.rawValue)
  }
}
