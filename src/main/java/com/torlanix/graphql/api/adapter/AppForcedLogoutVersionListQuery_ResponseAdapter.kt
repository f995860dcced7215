/*
 * Converts the JSON response of AppForcedLogoutVersionListQuery to and from its models, one
 * adapter per level: Data holds welcomePage, which holds forcedLogoutVersionList, which holds a
 * list of VersionList entries made of message and version strings. Each fromJson matches field
 * names against its RESPONSE_NAMES, hands nested objects to the next adapter through obj(), and
 * leaves absent fields null. Each toJson writes the same fields in a fixed order.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery

object AppForcedLogoutVersionListQuery_ResponseAdapter {

  object Data : Adapter<AppForcedLogoutVersionListQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppForcedLogoutVersionListQuery.Data {
      var _welcomePage: AppForcedLogoutVersionListQuery.WelcomePage? = null
      while (true) {
        // selectName gives the position of the read name in RESPONSE_NAMES, so each branch number
        // must match that list's order, and any other result ends the loop. A repeated key
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _welcomePage = WelcomePage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppForcedLogoutVersionListQuery.Data(
        welcomePage = _welcomePage
      )
    }

    /**
     * Order matters: index 0 here is branch 0 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("welcomePage")

    /**
     * Writes only the field entry and opens no object braces here. A null welcomePage is still
     * written, as JSON null, through the nullable wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppForcedLogoutVersionListQuery.Data) {
      writer.name("welcomePage")
      WelcomePage.obj().nullable().toJson(writer, customScalarAdapters, value.welcomePage)
    }
  }

  object WelcomePage : Adapter<AppForcedLogoutVersionListQuery.WelcomePage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppForcedLogoutVersionListQuery.WelcomePage {
      var _forcedLogoutVersionList: AppForcedLogoutVersionListQuery.ForcedLogoutVersionList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the ForcedLogoutVersionList adapter read the nested object, and nullable()
          // accepts a JSON null in its place.
          0 -> _forcedLogoutVersionList = ForcedLogoutVersionList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppForcedLogoutVersionListQuery.WelcomePage(
        forcedLogoutVersionList = _forcedLogoutVersionList
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("forcedLogoutVersionList")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppForcedLogoutVersionListQuery.WelcomePage) {
      writer.name("forcedLogoutVersionList")
      ForcedLogoutVersionList.obj().nullable().toJson(writer, customScalarAdapters, value.forcedLogoutVersionList)
    }
  }

  object ForcedLogoutVersionList : Adapter<AppForcedLogoutVersionListQuery.ForcedLogoutVersionList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppForcedLogoutVersionListQuery.ForcedLogoutVersionList {
      var _versionList: List<AppForcedLogoutVersionListQuery.VersionList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer nullable() lets the whole array be null and the inner one lets each element
          // be null, so [null, {"message":"m","version":"v"}] becomes a two-element list whose
          // first entry is null.
          0 -> _versionList = VersionList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppForcedLogoutVersionListQuery.ForcedLogoutVersionList(
        versionList = _versionList
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("versionList")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppForcedLogoutVersionListQuery.ForcedLogoutVersionList) {
      writer.name("versionList")
      // Uses the same chain as reading, so null entries are written back as nulls in the same
      // positions.
      VersionList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.versionList)
    }
  }

  object VersionList : Adapter<AppForcedLogoutVersionListQuery.VersionList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppForcedLogoutVersionListQuery.VersionList {
      var _message: String? = null
      var _version: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppForcedLogoutVersionListQuery.VersionList(
        message = _message,
        version = _version
      )
    }

    /**
     * message is index 0 and version is index 1, matching the branches above.
     */
    val RESPONSE_NAMES: List<String> = listOf("message", "version")

    /**
     * message is always written before version, whatever order the response used.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppForcedLogoutVersionListQuery.VersionList) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }
}
