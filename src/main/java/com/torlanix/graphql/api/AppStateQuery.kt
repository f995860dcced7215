/*
 * Reads the web API status with a GraphQL query that takes no variables, selecting appState, then
 * webAPIStatus, with status and offlineMessage. Because the operation has no arguments, the class
 * has an empty constructor and writes no variables. The runtime still calls serializeVariables,
 * which does nothing.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.AppStateQuery_ResponseAdapter
import com.torlanix.graphql.api.selections.AppStateQuerySelections
import com.torlanix.graphql.api.type.AppState

/**
 * A Kotlin data class needs at least one constructor parameter, so this is a plain class that
 * supplies equals and hashCode by hand.
 */
class AppStateQuery(

) : Query<AppStateQuery.Data> {
  /**
   * Every AppStateQuery equals every other one, and hashCode is the class's hash, so all instances
   * collapse to a single key in any map or set.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so nothing is written to writer.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  override fun adapter(): Adapter<Data> = AppStateQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = AppStateQuerySelections.__root)
      .build()

  data class Data(
    val appState: AppStateQuery.AppState?
  ) : Query.Data
  data class AppState(
    val webAPIStatus: AppStateQuery.WebAPIStatus?
  )
  /**
   * status is a nullable String rather than an enum, so any comparison against specific values is
   * left to callers.
   */
  data class WebAPIStatus(
    val status: String?,
    val offlineMessage: String?
  )

  companion object {
    const val OPERATION_ID: String = "84ce23e04515fa0f3e86726f435f19e270b33672dbcafb407f6d05936040403c"

    val OPERATION_DOCUMENT: String
      get() = "query AppState { appState { webAPIStatus { status offlineMessage } } }"

    const val OPERATION_NAME: String = "AppState"
  }
}
