/*
 * Converts the JSON response of AppEnableStatusQuery to and from its Kotlin model through three
 * nested adapters: Data holds appState, AppState holds appEnableStatus, and AppEnableStatus holds
 * the boolean isEnable. Parsing descends from Data to AppState to AppEnableStatus. Each parent
 * wraps its child with obj() and nullable(), so each method handles only the fields inside one
 * object, and a null or missing level yields null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.AppEnableStatusQuery

public object AppEnableStatusQuery_ResponseAdapter {
  public object Data : Adapter<AppEnableStatusQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("appState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppEnableStatusQuery.Data {
      var _appState: AppEnableStatusQuery.AppState? = null

      // Loops until selectName returns anything but 0, which is the index of appState in
      // RESPONSE_NAMES. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appState = AppState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppEnableStatusQuery.Data(
          appState = _appState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppEnableStatusQuery.Data,
    ) {
      writer.name("appState")
      AppState.obj().nullable().toJson(writer, customScalarAdapters, value.appState)
    }
  }

  public object AppState : Adapter<AppEnableStatusQuery.AppState> {
    public val RESPONSE_NAMES: List<String> = listOf("appEnableStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppEnableStatusQuery.AppState {
      var _appEnableStatus: AppEnableStatusQuery.AppEnableStatus? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here gives a null appEnableStatus rather than an AppEnableStatus object.
          0 -> _appEnableStatus = AppEnableStatus.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AppEnableStatusQuery.AppState(
          appEnableStatus = _appEnableStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppEnableStatusQuery.AppState,
    ) {
      writer.name("appEnableStatus")
      AppEnableStatus.obj().nullable().toJson(writer, customScalarAdapters,
          value.appEnableStatus)
    }
  }

  public object AppEnableStatus : Adapter<AppEnableStatusQuery.AppEnableStatus> {
    public val RESPONSE_NAMES: List<String> = listOf("isEnable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppEnableStatusQuery.AppEnableStatus {
      // Stays null when isEnable is missing or null, so the model carries three states: true,
      // false or unknown.
      var _isEnable: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or a JSON null.
          0 -> _isEnable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AppEnableStatusQuery.AppEnableStatus(
          isEnable = _isEnable
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AppEnableStatusQuery.AppEnableStatus,
    ) {
      // Mirrors fromJson: the key is always written, with a null value when isEnable is null.
      writer.name("isEnable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
    }
  }
}
