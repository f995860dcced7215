/*
 * Describes the response shape for the forced-logout version list query. welcomePage leads to
 * forcedLogoutVersionList, which holds a list of entries that pair a version string with a message
 * string. Child lists precede their parents so each one is set before selections() reads it.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.WelcomePage

object AppForcedLogoutVersionListQuerySelections {
  /**
   * Both version and message are nullable Strings; the version is kept as text and not split into
   * numeric parts.
   */
  private val __VersionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type
    ).build()
  )

  /**
   * versionList is a nullable list of nullable VersionList objects, so an empty, null or partly
   * null list is representable.
   */
  private val __ForcedLogoutVersionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "versionList",
      type = ObjectType.Builder(name = "VersionList").build().list()
    ).selections(__VersionList).build()
  )

  private val __WelcomePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "forcedLogoutVersionList",
      type = ObjectType.Builder(name = "ForcedLogoutVersionList").build()
    ).selections(__ForcedLogoutVersionList).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "welcomePage",
      type = WelcomePage.type
    ).selections(__WelcomePage).build()
  )
}
