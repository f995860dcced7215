/*
 * Writes an EmailNotificationInput as JSON object members in a fixed order: notificationSwitches,
 * then languageType, then email. A key is emitted only when its Optional is Present. Each switch
 * entry is delegated to EmailNotificationSwitchInput_InputAdapter. The adapter writes only names
 * and values, so an enclosing object must already be open, and reading always fails.
 */
package com.torlanix.graphql.api.type.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.torlanix.graphql.api.type.EmailNotificationInput

object EmailNotificationInput_InputAdapter : Adapter<EmailNotificationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailNotificationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmailNotificationInput,
  ) {
    if (value.notificationSwitches is Optional.Present) {
      writer.name("notificationSwitches")
      // The adapters wrap from the inside out: each switch as an object, each element nullable,
      // then the list, then the list nullable. So Present(listOf(null, s)) writes [null, {...}],
      // and Present(null) writes null.
      EmailNotificationSwitchInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.notificationSwitches)
    }
    if (value.languageType is Optional.Present) {
      writer.name("languageType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.languageType)
    }
    // Absent omits "email" entirely, while Present(null) sends an explicit null.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }
}
