/*
 * Maps the EmailNotificationEnum GraphQL enum between JSON strings and Kotlin values. It is used
 * directly and, wrapped as nullable, by EmailNotificationSwitchInput_InputAdapter for its type
 * field.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.EmailNotificationEnum

object EmailNotificationEnum_ResponseAdapter : Adapter<EmailNotificationEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailNotificationEnum {
    val rawValue = reader.nextString()!!
    return EmailNotificationEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmailNotificationEnum,
  ) {
    // Writes rawValue, the same string form that fromJson passes to safeValueOf.
    writer.value(value.rawValue)
  }
}
