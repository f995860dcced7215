/*
 * Sends a GraphQL mutation that changes notification settings for a given shopId and guid, and
 * reads back a message. The caller builds it with all three values, including a NotificationInput
 * object. serializeVariables hands them to the generated variables adapter, which writes them as
 * the operation's variables. adapter() then decodes the reply into Data.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_switchNotifySettingsMutation_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_switchNotifySettingsMutation_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_switchNotifySettingsMutationSelections
import com.torlanix.graphql.api.type.NotificationInput

data class Android_switchNotifySettingsMutation(
  val shopId: Int,
  val guid: String,
  val notificationInput: NotificationInput
) : Mutation<Android_switchNotifySettingsMutation.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_switchNotifySettingsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_switchNotifySettingsMutation_ResponseAdapter.Data.obj()

  /**
   * The root is typed on the schema's Mutation type rather than Query, since this operation's
   * top-level field hangs off the mutation root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Mutation.type
  )
      .selections(selections = Android_switchNotifySettingsMutationSelections.__root)
      .build()

  data class Data(
    val switchNotifySettings: Android_switchNotifySettingsMutation.SwitchNotifySettings?
  ) : Mutation.Data
  /**
   * message is nullable, and so is switchNotifySettings above it, so a caller must pass two null
   * checks before reading the reply.
   */
  data class SwitchNotifySettings(
    val message: String?
  )

  companion object {
    const val OPERATION_ID: String = "016db6c8f0f5fd341feda129c8e640d52773b221173090bee322f36c224f5566"

    val OPERATION_DOCUMENT: String
      get() = "mutation android_switchNotifySettings(${"$"}shopId: Int!, ${"$"}guid: String!, ${"$"}notificationInput: NotificationInput!) { switchNotifySettings(shopId: ${"$"}shopId, guid: ${"$"}guid, notificationInput: ${"$"}notificationInput) { message } }"

    const val OPERATION_NAME: String = "android_switchNotifySettings"
  }
}
