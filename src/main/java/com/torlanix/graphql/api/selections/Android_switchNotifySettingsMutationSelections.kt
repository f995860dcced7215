/*
 * Describes the response of the notification settings switch mutation: a nullable
 * switchNotifySettings object that selects only a nullable message string.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object Android_switchNotifySettingsMutationSelections {
  /**
   * It holds the same single message field as the back-in-stock mutation's result, but as a
   * separate list tied to this object type's name.
   */
  private val __SwitchNotifySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "switchNotifySettings",
      type = ObjectType.Builder(name = "SwitchNotifySettings").build()
    ).selections(__SwitchNotifySettings).build()
  )
}
