/*
 * Describes the response shape for the notification settings query. notifySettings splits into
 * appPushNotification and emailNotification, and each carries a list of switches that pair a type
 * with an isEnable flag. Lists are declared leaf-first because an object's properties initialize
 * top to bottom, so each selection list must already be set when the parent's selections() call
 * reads it.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString

object Android_notifySettingsQuerySelections {
  /**
   * Holds the switch entries under appPushNotification, whose type field uses
   * AppPushNotificationEnum.
   */
  private val __NotificationSwitch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = AppPushNotificationEnum.type
    ).build(),
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __AppPushNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "memberId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "notificationSwitches",
      type = ObjectType.Builder(name = "NotificationSwitch").build().list()
    ).selections(__NotificationSwitch).build()
  )

  /**
   * Has the same two field names as __NotificationSwitch, but type here is EmailNotificationEnum,
   * so the email branch needs its own list instead of reusing the push one.
   */
  private val __NotificationSwitch1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = EmailNotificationEnum.type
    ).build(),
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The email branch also selects the email address and languageType strings alongside its
   * switches, and pairs the NotificationSwitch1 type name with __NotificationSwitch1.
   */
  private val __EmailNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "languageType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notificationSwitches",
      type = ObjectType.Builder(name = "NotificationSwitch1").build().list()
    ).selections(__NotificationSwitch1).build()
  )

  private val __NotifySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appPushNotification",
      type = ObjectType.Builder(name = "AppPushNotification").build()
    ).selections(__AppPushNotification).build(),
    CompiledField.Builder(
      name = "emailNotification",
      type = ObjectType.Builder(name = "EmailNotification").build()
    ).selections(__EmailNotification).build()
  )

  /**
   * The single entry point is a nullable notifySettings object whose children come from
   * __NotifySettings.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifySettings",
      type = ObjectType.Builder(name = "NotifySettings").build()
    ).selections(__NotifySettings).build()
  )
}
