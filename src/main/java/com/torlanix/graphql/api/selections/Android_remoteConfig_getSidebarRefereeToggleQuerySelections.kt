/*
 * Describes the response shape for a remote configuration query. remoteConfig is typed through the
 * shared RemoteConfig.type rather than an inline ObjectType builder, and it selects a non-null
 * __typename and an onAndroidRemoteConfig object.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.RemoteConfig

object Android_remoteConfig_getSidebarRefereeToggleQuerySelections {
  /**
   * __typename is declared non-null, so each remoteConfig object is expected to carry its type
   * name; onAndroidRemoteConfig gets no child selections here.
   */
  private val __RemoteConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "onAndroidRemoteConfig",
      type = ObjectType.Builder(name = "OnAndroidRemoteConfig").build()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "remoteConfig",
      type = RemoteConfig.type
    ).selections(__RemoteConfig).build()
  )
}
