/*
 * Maps the JSON result of the notify-settings switch mutation to its Kotlin model and writes that
 * model back to JSON. Data handles the top-level switchNotifySettings field and delegates its
 * contents to SwitchNotifySettings, which holds just the message string. Each field starts as null
 * before the read loop, so a response that omits it yields null rather than an error. toJson emits
 * the same names in the same order that fromJson expects.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation

object Android_switchNotifySettingsMutation_ResponseAdapter {
    object Data : Adapter<Android_switchNotifySettingsMutation.Data> {
        val RESPONSE_NAMES = listOf("switchNotifySettings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_switchNotifySettingsMutation.Data {
            var switchNotifySettings: Android_switchNotifySettingsMutation.SwitchNotifySettings? = null

            while (true) {
                // The loop keeps going while selectName returns 0, the index of
                // switchNotifySettings. Any other result breaks out.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter with the begin and end of the JSON object,
                    // and nullable() maps a JSON null to a null field.
                    0 -> switchNotifySettings = SwitchNotifySettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_switchNotifySettingsMutation.Data(
                switchNotifySettings = switchNotifySettings
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_switchNotifySettingsMutation.Data) {
            writer.name("switchNotifySettings")
            SwitchNotifySettings.obj().nullable().toJson(writer, customScalarAdapters, value.switchNotifySettings)
        }
    }

    object SwitchNotifySettings : Adapter<Android_switchNotifySettingsMutation.SwitchNotifySettings> {
        val RESPONSE_NAMES = listOf("message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_switchNotifySettingsMutation.SwitchNotifySettings {
            var message: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_switchNotifySettingsMutation.SwitchNotifySettings(
                message = message
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_switchNotifySettingsMutation.SwitchNotifySettings) {
            // No begin or end of object is written here. obj() in Data.toJson supplies them.
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
