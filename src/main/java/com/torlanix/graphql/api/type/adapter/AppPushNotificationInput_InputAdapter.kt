/*
 * Writes an AppPushNotificationInput as GraphQL variable JSON. Reading is refused, because
 * fromJson throws for this input-only type. Only the name-value pairs are written; the enclosing
 * object is opened by the caller.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.torlanix.graphql.api.type.AppPushNotificationInput

object AppPushNotificationInput_InputAdapter : Adapter<AppPushNotificationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppPushNotificationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AppPushNotificationInput,
  ) {
    // When the field is Absent, the key is left out entirely, so such an input writes no fields at
    // all.
    if (value.notificationSwitches is Optional.Present) {
      writer.name("notificationSwitches")
      // The adapters wrap from the inside out: obj() writes each switch as an object, nullable()
      // allows null entries, list() forms the array, nullable() allows a null list and present()
      // unwraps the Optional. Present(null) therefore writes null.
      AppPushNotificationSwitchInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.notificationSwitches)
    }
  }
}
