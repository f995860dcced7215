/*
 * Reads and writes the notify settings query response, a data object whose optional settings split
 * into an app push part and an email part, each carrying a list of type/enabled switches. Each
 * adapter's fromJson loops over selectName, stores the value for the matched field in a local, and
 * builds the data class once the loop ends; toJson writes the same fields back in the order of
 * RESPONSE_NAMES. Parents reach child adapters through obj().nullable(), which reads the object
 * braces or a JSON null, so every field at every level is nullable.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.adapter.AppPushNotificationEnum_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.EmailNotificationEnum_ResponseAdapter

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "RedundantExplicitType", "LocalVariableName")
public object Android_notifySettingsQuery_ResponseAdapter {
  /**
   * This is the root adapter: its fromJson expects the reader to be inside the data object
   * already, because here it is not wrapped in obj() the way the nested adapters are.
   */
  public object Data : Adapter<Android_notifySettingsQuery.Data> {
    /**
     * Each name's position in RESPONSE_NAMES is the number its when branch tests, so reordering or
     * inserting a name without updating the branches sends values into the wrong local.
     */
    public val RESPONSE_NAMES: List<String> = listOf("notifySettings")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.Data {
      var _notifySettings: Android_notifySettingsQuery.NotifySettings? = null

      // The loop runs until selectName returns an index no branch handles, and a field the JSON
      // never names keeps its initial null, so a response without notifySettings gives
      // Data(notifySettings = null).
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _notifySettings = NotifySettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.Data(
        notifySettings = _notifySettings
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.Data
    ) {
            // The key is written even when the value is null, which gives "notifySettings": null
            // instead of leaving it out, and the caller opens and closes the surrounding object.
            writer.name("notifySettings")
      NotifySettings.obj().nullable().toJson(writer, customScalarAdapters,
          value.notifySettings)
    }
  }

  public object NotifySettings : Adapter<Android_notifySettingsQuery.NotifySettings> {
    /**
     * For example, the key "emailNotification" selects index 1 and fills _emailNotification, and
     * "appPushNotification" selects 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("appPushNotification", "emailNotification")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.NotifySettings {
      var _appPushNotification: Android_notifySettingsQuery.AppPushNotification? = null
      var _emailNotification: Android_notifySettingsQuery.EmailNotification? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _appPushNotification = AppPushNotification.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _emailNotification = EmailNotification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.NotifySettings(
        appPushNotification = _appPushNotification,
        emailNotification = _emailNotification
      )
    }

    /**
     * Writes both keys in RESPONSE_NAMES order, each as a nested object or as null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.NotifySettings
    ) {
            writer.name("appPushNotification")
      AppPushNotification.obj().nullable().toJson(writer, customScalarAdapters,
          value.appPushNotification)
            writer.name("emailNotification")
      EmailNotification.obj().nullable().toJson(writer, customScalarAdapters,
          value.emailNotification)
    }
  }

  /**
   * Push settings hold a member id and their own switch list, whose types are decoded with
   * AppPushNotificationEnum.
   */
  public object AppPushNotification : Adapter<Android_notifySettingsQuery.AppPushNotification> {
    public val RESPONSE_NAMES: List<String> = listOf("memberId", "notificationSwitches")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.AppPushNotification {
      var _memberId: Int? = null
      var _notificationSwitches: List<Android_notifySettingsQuery.NotificationSwitch?>? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _memberId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() allows a null list, list() reads the array, and the inner
          // obj().nullable() allows null entries, so [{"type":…, "isEnable":true}, null] becomes a
          // two-element list whose second element is null.
          1 -> _notificationSwitches = NotificationSwitch.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.AppPushNotification(
        memberId = _memberId,
        notificationSwitches = _notificationSwitches
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.AppPushNotification
    ) {
            writer.name("memberId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.memberId)
            writer.name("notificationSwitches")
      NotificationSwitch.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.notificationSwitches)
    }
  }

  /**
   * Has the same two keys as NotificationSwitch1 but decodes type with AppPushNotificationEnum, so
   * the push and email switch lists need separate adapters.
   */
  public object NotificationSwitch : Adapter<Android_notifySettingsQuery.NotificationSwitch> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "isEnable")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.NotificationSwitch {
      var _type: AppPushNotificationEnum? = null
      var _isEnable: Boolean? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Because the enum adapter is wrapped in nullable(), a JSON null for type becomes null
          // without reaching the enum adapter.
          0 -> _type = AppPushNotificationEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _isEnable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.NotificationSwitch(
        type = _type,
        isEnable = _isEnable
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.NotificationSwitch
    ) {
            writer.name("type")
      AppPushNotificationEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
            writer.name("isEnable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
    }
  }

  public object EmailNotification : Adapter<Android_notifySettingsQuery.EmailNotification> {
    /**
     * Email settings hold the address and a language type as nullable strings that are not checked
     * here, plus a switch list decoded by NotificationSwitch1.
     */
    public val RESPONSE_NAMES: List<String> = listOf("email", "languageType", "notificationSwitches")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.EmailNotification {
      var _email: String? = null
      var _languageType: String? = null
      var _notificationSwitches: List<Android_notifySettingsQuery.NotificationSwitch1?>? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _languageType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // This list has the same shape as the push switches, but each element goes through
          // NotificationSwitch1, so type is read as an EmailNotificationEnum.
          2 -> _notificationSwitches = NotificationSwitch1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.EmailNotification(
        email = _email,
        languageType = _languageType,
        notificationSwitches = _notificationSwitches
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.EmailNotification
    ) {
            writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
            writer.name("languageType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.languageType)
            writer.name("notificationSwitches")
      NotificationSwitch1.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.notificationSwitches)
    }
  }

  /**
   * Matches NotificationSwitch except for type, which is decoded with
   * EmailNotificationEnum_ResponseAdapter.
   */
  public object NotificationSwitch1 : Adapter<Android_notifySettingsQuery.NotificationSwitch1> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "isEnable")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_notifySettingsQuery.NotificationSwitch1 {
      var _type: EmailNotificationEnum? = null
      var _isEnable: Boolean? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = EmailNotificationEnum_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _isEnable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Android_notifySettingsQuery.NotificationSwitch1(
        type = _type,
        isEnable = _isEnable
      )
    }

    /**
     * Writes type and then isEnable, including nulls, in the order of RESPONSE_NAMES, so reading
     * the output back selects indices 0 and then 1.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_notifySettingsQuery.NotificationSwitch1
    ) {
            writer.name("type")
      EmailNotificationEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
            writer.name("isEnable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
    }
  }
}
