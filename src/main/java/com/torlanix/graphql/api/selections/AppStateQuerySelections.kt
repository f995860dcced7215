/*
 * Describes the response shape for the app state query. appState is typed through the shared
 * AppState.type and holds webAPIStatus with a status string and an offline message string.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.AppState
import com.torlanix.graphql.api.type.GraphQLString

object AppStateQuerySelections {
  /**
   * Both fields are nullable Strings, so status is typed as plain text rather than as an enum
   * type.
   */
  private val __WebAPIStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "offlineMessage",
      type = GraphQLString.type
    ).build()
  )

  private val __AppState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "webAPIStatus",
      type = ObjectType.Builder(name = "WebAPIStatus").build()
    ).selections(__WebAPIStatus).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appState",
      type = AppState.type
    ).selections(__AppState).build()
  )
}
