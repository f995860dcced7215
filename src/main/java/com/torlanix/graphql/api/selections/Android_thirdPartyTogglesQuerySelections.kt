/*
 * Describes the response shape for the third-party toggles query: login holds thirdPartyToggles,
 * which carries two Boolean flags. The leaf list is declared first so it is already set when
 * __Login and then __root are built during object initialization.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean

object Android_thirdPartyTogglesQuerySelections {
  /**
   * Both flags are nullable Booleans, so a response may carry true, false or null for each.
   */
  private val __ThirdPartyToggles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isThirdPartyBasedAuthEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isThirdPartyAppSSOEnabled",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __Login: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "thirdPartyToggles",
      type = ObjectType.Builder(name = "ThirdPartyToggles").build()
    ).selections(__ThirdPartyToggles).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = ObjectType.Builder(name = "Login").build()
    ).selections(__Login).build()
  )
}
