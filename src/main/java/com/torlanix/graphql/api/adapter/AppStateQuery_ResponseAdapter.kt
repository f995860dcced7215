/*
 * Converts the JSON response of AppStateQuery to and from models along the chain Data, appState,
 * webAPIStatus. WebAPIStatus carries two nullable strings, status and offlineMessage. Every level
 * is optional, so a missing or null field decodes to null. toJson writes every field, nulls
 * included, in the order of RESPONSE_NAMES.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.AppStateQuery

object AppStateQuery_ResponseAdapter {

  object Data : Adapter<AppStateQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppStateQuery.Data {
      var _appState: AppStateQuery.AppState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The AppState adapter reads the nested object through obj(), and nullable() turns a
          // JSON null into a null appState.
          0 -> _appState = AppState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppStateQuery.Data(
        appState = _appState
      )
    }

    /**
     * The only listed name is index 0, which the single branch in fromJson relies on.
     */
    val RESPONSE_NAMES: List<String> = listOf("appState")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppStateQuery.Data) {
      writer.name("appState")
      AppState.obj().nullable().toJson(writer, customScalarAdapters, value.appState)
    }
  }

  object AppState : Adapter<AppStateQuery.AppState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppStateQuery.AppState {
      var _webAPIStatus: AppStateQuery.WebAPIStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _webAPIStatus = WebAPIStatus.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppStateQuery.AppState(
        webAPIStatus = _webAPIStatus
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("webAPIStatus")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppStateQuery.AppState) {
      writer.name("webAPIStatus")
      WebAPIStatus.obj().nullable().toJson(writer, customScalarAdapters, value.webAPIStatus)
    }
  }

  object WebAPIStatus : Adapter<AppStateQuery.WebAPIStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppStateQuery.WebAPIStatus {
      // Both stay null when their key is absent, so a response without offlineMessage still builds
      // a WebAPIStatus.
      var _status: String? = null
      var _offlineMessage: String? = null
      while (true) {
        // Branch 0 is status and branch 1 is offlineMessage, following RESPONSE_NAMES. Any other
        // result stops reading this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _offlineMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Values are passed by name, so the constructor's parameter order does not depend on the
      // order of the JSON keys.
      return AppStateQuery.WebAPIStatus(
        status = _status,
        offlineMessage = _offlineMessage
      )
    }

    /**
     * Reordering this list changes which variable each branch above fills.
     */
    val RESPONSE_NAMES: List<String> = listOf("status", "offlineMessage")

    /**
     * status is always written before offlineMessage. A null value is still emitted under its name
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppStateQuery.WebAPIStatus) {
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("offlineMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.offlineMessage)
    }
  }
}
