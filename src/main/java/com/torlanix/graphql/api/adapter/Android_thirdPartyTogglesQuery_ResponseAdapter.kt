/*
 * Reads and writes the JSON result of the third-party toggles query as a chain of three nested
 * objects. Data holds login, Login holds thirdPartyToggles, and ThirdPartyToggles holds two flags.
 * Each level starts its fields at null and reads them in a loop over selectName, so a missing key
 * at any depth leaves that part of the model null. Each outer adapter reaches the next one through
 * obj().nullable(), which supplies the object's begin and end and passes a JSON null through.
 * Writing walks the same chain and emits the keys in RESPONSE_NAMES order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_thirdPartyTogglesQuery

object Android_thirdPartyTogglesQuery_ResponseAdapter {
    object Data : Adapter<Android_thirdPartyTogglesQuery.Data> {
        val RESPONSE_NAMES = listOf("login")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_thirdPartyTogglesQuery.Data {
            var login: Android_thirdPartyTogglesQuery.Login? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Index 0 is login. Any other result from selectName ends the loop, and the
                    // object is built from whatever was read.
                    0 -> login = Login.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_thirdPartyTogglesQuery.Data(
                login = login
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_thirdPartyTogglesQuery.Data) {
            writer.name("login")
            Login.obj().nullable().toJson(writer, customScalarAdapters, value.login)
        }
    }

    object Login : Adapter<Android_thirdPartyTogglesQuery.Login> {
        val RESPONSE_NAMES = listOf("thirdPartyToggles")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_thirdPartyTogglesQuery.Login {
            var thirdPartyToggles: Android_thirdPartyTogglesQuery.ThirdPartyToggles? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent thirdPartyToggles leaves the field null. Reading this level
                    // stops at the first index other than 0.
                    0 -> thirdPartyToggles = ThirdPartyToggles.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_thirdPartyTogglesQuery.Login(
                thirdPartyToggles = thirdPartyToggles
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_thirdPartyTogglesQuery.Login) {
            writer.name("thirdPartyToggles")
            ThirdPartyToggles.obj().nullable().toJson(writer, customScalarAdapters, value.thirdPartyToggles)
        }
    }

    object ThirdPartyToggles : Adapter<Android_thirdPartyTogglesQuery.ThirdPartyToggles> {
        /**
         * Positions in this list are the indices that selectName returns: 0 for
         * isThirdPartyBasedAuthEnabled and 1 for isThirdPartyAppSSOEnabled.
         */
        val RESPONSE_NAMES = listOf("isThirdPartyBasedAuthEnabled",
        "isThirdPartyAppSSOEnabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_thirdPartyTogglesQuery.ThirdPartyToggles {
            var isThirdPartyBasedAuthEnabled: Boolean? = null
            var isThirdPartyAppSSOEnabled: Boolean? = null

            while (true) {
                // Keys may arrive in either order, because each match is dispatched by its index.
                // For example, if isThirdPartyAppSSOEnabled comes first it returns 1, and
                // isThirdPartyBasedAuthEnabled then returns 0.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableBooleanAdapter keeps a JSON null as null, so each flag can be true,
                    // false or null.
                    0 -> isThirdPartyBasedAuthEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isThirdPartyAppSSOEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Android_thirdPartyTogglesQuery.ThirdPartyToggles(
                isThirdPartyBasedAuthEnabled = isThirdPartyBasedAuthEnabled,
                isThirdPartyAppSSOEnabled = isThirdPartyAppSSOEnabled
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_thirdPartyTogglesQuery.ThirdPartyToggles) {
            writer.name("isThirdPartyBasedAuthEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isThirdPartyBasedAuthEnabled)
            writer.name("isThirdPartyAppSSOEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isThirdPartyAppSSOEnabled)
        }
    }
}
