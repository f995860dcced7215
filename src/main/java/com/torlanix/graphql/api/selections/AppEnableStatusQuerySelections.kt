/*
 * Describes the response shape for the app enable status query. appState is typed through the
 * shared AppState.type and holds appEnableStatus with a single isEnable flag.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.AppState
import com.torlanix.graphql.api.type.GraphQLBoolean

object AppEnableStatusQuerySelections {
  /**
   * isEnable is a nullable Boolean, so the response may leave it null rather than true or false.
   */
  private val __AppEnableStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __AppState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appEnableStatus",
      type = ObjectType.Builder(name = "AppEnableStatus").build()
    ).selections(__AppEnableStatus).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appState",
      type = AppState.type
    ).selections(__AppState).build()
  )
}
