/*
 * Converts the AppPushNotificationEnum GraphQL enum to and from its JSON string form. Reading
 * passes the string to safeValueOf, and writing emits the value's rawValue, so both directions
 * work on that same raw string.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.AppPushNotificationEnum

object AppPushNotificationEnum_ResponseAdapter : Adapter<AppPushNotificationEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppPushNotificationEnum {
    // The !! throws NullPointerException if nextString returns null, so a null here never becomes
    // an enum value.
    val rawValue = reader.nextString()!!
    return AppPushNotificationEnum.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppPushNotificationEnum,
  ) {
    writer.value(value.rawValue)
  }
}
