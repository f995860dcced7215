/*
 * Writes a NotificationInput as JSON object members by nesting two child inputs,
 * appPushNotification and emailNotification. Each child is handed to its own input adapter. Keys
 * appear only for Present fields, in that order, and this type can never be read back.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.NotificationInput

object NotificationInput_InputAdapter : Adapter<NotificationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationInput,
  ) {
    if (value.appPushNotification is Optional.Present) {
      writer.name("appPushNotification")
      // obj() puts the child adapter's members inside their own braces, and nullable() lets
      // Present(null) write a plain null instead of an object.
      AppPushNotificationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.appPushNotification)
    }
    if (value.emailNotification is Optional.Present) {
      writer.name("emailNotification")
      // EmailNotificationInput_InputAdapter writes only members, so the obj() wrapper supplies the
      // braces around them.
      EmailNotificationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.emailNotification)
    }
  }
}
