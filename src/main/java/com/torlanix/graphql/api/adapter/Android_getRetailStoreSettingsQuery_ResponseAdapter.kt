/*
 * Turns the JSON response of Android_getRetailStoreSettingsQuery into nested objects and back,
 * using four adapters that follow the response nesting: Data holds welcomePage, which holds
 * retailStoreSetting, which holds a channels array of Channel objects. Each fromJson collects keys
 * into locals in any order and builds its object once the selectName loop ends. Every nested
 * object passes through obj() and nullable(), so a JSON null at any level becomes a Kotlin null.
 * No field here is required, so a missing key never stops a parse.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getRetailStoreSettingsQuery

object Android_getRetailStoreSettingsQuery_ResponseAdapter {
    object Data: Adapter<Android_getRetailStoreSettingsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "welcomePage",
        )

        /**
         * Gives Data(welcomePage = null) both when the key is absent and when it is JSON null, so
         * the result cannot tell these two cases apart.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRetailStoreSettingsQuery.Data {
            var welcomePage: Android_getRetailStoreSettingsQuery.WelcomePage? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() consumes the braces around WelcomePage.fromJson, which reads the
                    // nested object itself.
                    0 -> welcomePage = WelcomePage.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_getRetailStoreSettingsQuery.Data(
                welcomePage = welcomePage
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getRetailStoreSettingsQuery.Data,
        ) {
            // The key is always written, with an explicit null when welcomePage is null.
            writer.name("welcomePage")
            WelcomePage.obj().nullable().toJson(writer,
                    customScalarAdapters, value.welcomePage)
        }
    }

    object WelcomePage: Adapter<Android_getRetailStoreSettingsQuery.WelcomePage> {
        /**
         * Only one key is listed, so a match can only yield index 0; any other result ends the
         * loop in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "retailStoreSetting",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRetailStoreSettingsQuery.WelcomePage {
            var retailStoreSetting: Android_getRetailStoreSettingsQuery.RetailStoreSetting? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A present retailStoreSetting object is read by RetailStoreSetting.fromJson,
                    // while nullable() passes a JSON null straight through.
                    0 -> retailStoreSetting = RetailStoreSetting.obj().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_getRetailStoreSettingsQuery.WelcomePage(
                retailStoreSetting = retailStoreSetting
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getRetailStoreSettingsQuery.WelcomePage,
        ) {
            writer.name("retailStoreSetting")
            RetailStoreSetting.obj().nullable().toJson(writer,
                    customScalarAdapters, value.retailStoreSetting)
        }
    }

    object RetailStoreSetting: Adapter<Android_getRetailStoreSettingsQuery.RetailStoreSetting> {
        val RESPONSE_NAMES: List<String> = listOf(
            "channels",
        )

        /**
         * Both the channels array and each of its elements may be null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRetailStoreSettingsQuery.RetailStoreSetting {
            var channels: List<Android_getRetailStoreSettingsQuery.Channel?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The outer nullable accepts a null array; list() then reads each element, the
                    // inner nullable keeps null elements in place, and obj() passes the rest to
                    // Channel.fromJson. For example, [null, {displayText: A}] yields a two-item
                    // list with null at index 0.
                    0 -> channels = Channel.obj().nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            return Android_getRetailStoreSettingsQuery.RetailStoreSetting(
                channels = channels
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getRetailStoreSettingsQuery.RetailStoreSetting,
        ) {
            writer.name("channels")
            // Mirrors the read chain, so null elements keep their positions in the written array.
            Channel.obj().nullable().list().nullable().toJson(writer,
                    customScalarAdapters, value.channels)
        }
    }

    object Channel: Adapter<Android_getRetailStoreSettingsQuery.Channel> {
        /**
         * Indexes 0 to 7 match the when branches in fromJson (0 is displayText, 1 is
         * isShowAddress, 7 is notSelectedColor), so the two must be reordered together.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "displayText",
            "isShowAddress",
            "pageCode",
            "typeDef",
            "icon",
            "actionType",
            "selectedColor",
            "notSelectedColor",
        )

        /**
         * Every field uses a nullable adapter, so an empty object yields a Channel whose eight
         * fields are all null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRetailStoreSettingsQuery.Channel {
            var displayText: String? = null
            var isShowAddress: Boolean? = null
            var pageCode: String? = null
            var typeDef: String? = null
            var icon: String? = null
            var actionType: String? = null
            var selectedColor: String? = null
            var notSelectedColor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> displayText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // isShowAddress is the only boolean; the other fields, the two colour fields
                    // included, are kept as unparsed strings.
                    1 -> isShowAddress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pageCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> typeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> selectedColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> notSelectedColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The object is built only after the loop ends, so the fields may arrive in any order,
            // and a repeated key keeps its last value.
            return Android_getRetailStoreSettingsQuery.Channel(
                displayText = displayText,
                isShowAddress = isShowAddress,
                pageCode = pageCode,
                typeDef = typeDef,
                icon = icon,
                actionType = actionType,
                selectedColor = selectedColor,
                notSelectedColor = notSelectedColor
            )
        }

        /**
         * Writes all eight keys in RESPONSE_NAMES order, null values included, so the output
         * parses back through fromJson to the same field values.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Android_getRetailStoreSettingsQuery.Channel,
        ) {
            writer.name("displayText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayText)

            writer.name("isShowAddress")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowAddress)

            writer.name("pageCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pageCode)

            writer.name("typeDef")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)

            writer.name("icon")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)

            writer.name("actionType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)

            writer.name("selectedColor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.selectedColor)

            writer.name("notSelectedColor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.notSelectedColor)
        }
    }
}
