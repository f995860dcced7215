/*
 * Writes an AppPushNotificationSwitchInput as the members of a JSON object in a GraphQL request,
 * with type written before isEnable. Each field is an Optional: Absent leaves the key out,
 * Present(null) writes an explicit null, and Present(value) writes the value. Input types are only
 * sent, never parsed, so reading fails.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput

object AppPushNotificationSwitchInput_InputAdapter : Adapter<AppPushNotificationSwitchInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppPushNotificationSwitchInput {
    // Always throws, because this input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppPushNotificationSwitchInput,
  ) {
    if (value.type is Optional.Present) {
      writer.name("type")
      // The enum is written through its rawValue, and nullable() lets Present(null) produce
      // "type": null.
      AppPushNotificationEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.isEnable is Optional.Present) {
      writer.name("isEnable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isEnable)
    }
  }
}
