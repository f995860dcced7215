/*
 * Serializes one email notification switch, a nullable EmailNotificationEnum type plus a nullable
 * isEnable flag, as JSON object members. Only fields whose Optional is Present are written, in the
 * order type then isEnable. There is no way to parse this type.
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
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput

object EmailNotificationSwitchInput_InputAdapter : Adapter<EmailNotificationSwitchInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailNotificationSwitchInput {
    // Input objects only travel in requests, so parsing one is rejected unconditionally.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmailNotificationSwitchInput,
  ) {
    if (value.type is Optional.Present) {
      writer.name("type")
      EmailNotificationEnum_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.isEnable is Optional.Present) {
      writer.name("isEnable")
      // For example, Present(false) writes "isEnable": false, Present(null) writes "isEnable":
      // null, and Absent writes nothing.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isEnable)
    }
  }
}
