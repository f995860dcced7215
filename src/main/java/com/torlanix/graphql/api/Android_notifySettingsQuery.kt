/*
 * Reads one shop member's notification settings, identified by shopId and guid. The query object
 * carries the two required variables and gives the library the operation's id, text and name.
 * serializeVariables writes those variables out through a separate variables adapter. adapter()
 * decodes the reply into the nested Data tree, whose classes follow the selection set field for
 * field and whose fields are all nullable.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_notifySettingsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_notifySettingsQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_notifySettingsQuerySelections
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum

/**
 * As a data class, two queries with the same shopId and guid are equal and hash alike; both values
 * are required, matching Int! and String! in the document.
 */
data class Android_notifySettingsQuery(
  val shopId: Int,
  val guid: String
) : Query<Android_notifySettingsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this query to the variables adapter so it can write shopId and guid; the
    // withDefaultValues flag is forwarded unchanged.
    Android_notifySettingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_notifySettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_notifySettingsQuerySelections.__root)
      .build()

  data class Data(
    val notifySettings: Android_notifySettingsQuery.NotifySettings?
  ) : Query.Data
  data class NotifySettings(
    val appPushNotification: Android_notifySettingsQuery.AppPushNotification?,
    val emailNotification: Android_notifySettingsQuery.EmailNotification?
  )
  data class AppPushNotification(
    val memberId: Int?,
    val notificationSwitches: List<Android_notifySettingsQuery.NotificationSwitch?>?
  )
  data class NotificationSwitch(
    val type: AppPushNotificationEnum?,
    val isEnable: Boolean?
  )
  data class EmailNotification(
    val email: String?,
    val languageType: String?,
    val notificationSwitches: List<Android_notifySettingsQuery.NotificationSwitch1?>?
  )
  /**
   * Same shape as NotificationSwitch but typed with EmailNotificationEnum; the suffix keeps the
   * email switch list apart from the push one, since both sit under a field named
   * notificationSwitches.
   */
  data class NotificationSwitch1(
    val type: EmailNotificationEnum?,
    val isEnable: Boolean?
  )

  companion object {
    const val OPERATION_ID: String = "e2e483b1b29c02fd3efc8aed7d106df985ad95f14af2c005113c340ec857bde4"

    /**
     * A getter rather than a const, so the string is rebuilt on each read; ${"$"} inserts a
     * literal dollar sign, because a bare one would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_notifySettings(${"$"}shopId: Int!, ${"$"}guid: String!) { notifySettings(shopId: ${"$"}shopId, guid: ${"$"}guid) { appPushNotification { memberId notificationSwitches { type isEnable } } emailNotification { email languageType notificationSwitches { type isEnable } } } }"

    const val OPERATION_NAME: String = "android_notifySettings"
  }
}
