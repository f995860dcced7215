/*
 * Asks whether the app is enabled for a shop and an OS type string, reading appState, then
 * appEnableStatus, then isEnable. The Apollo runtime builds the request from id(), document(),
 * name() and the variables written by serializeVariables. It then decodes the reply into Data
 * through adapter().
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.AppEnableStatusQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.AppEnableStatusQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.AppEnableStatusQuerySelections
import com.torlanix.graphql.api.type.AppState

data class AppEnableStatusQuery(
  val shopId: Int,
  val osType: String
) : Query<AppEnableStatusQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AppEnableStatusQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AppEnableStatusQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = AppEnableStatusQuerySelections.__root)
      .build()

  data class Data(
    val appState: AppEnableStatusQuery.AppState?
  ) : Query.Data
  data class AppState(
    val appEnableStatus: AppEnableStatusQuery.AppEnableStatus?
  )
  /**
   * isEnable is a nullable Boolean, and both levels above it are nullable too. A missing value
   * therefore reaches the caller as null, not as false, and the caller decides what null means.
   */
  data class AppEnableStatus(
    val isEnable: Boolean?
  )

  companion object {
    const val OPERATION_ID: String = "56a1d9ca8526850ed3be498f618422eb7c7ad00f67df5a98b522c0e091df6a63"

    val OPERATION_DOCUMENT: String
      get() = "query AppEnableStatus(${"$"}shopId: Int!, ${"$"}osType: String!) { appState(shopId: ${"$"}shopId, osType: ${"$"}osType) { appEnableStatus { isEnable } } }"

    const val OPERATION_NAME: String = "AppEnableStatus"
  }
}
