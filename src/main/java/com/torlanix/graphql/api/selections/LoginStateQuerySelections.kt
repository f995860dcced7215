/*
 * Gives the compiled selection tree for a login state query. welcomePage, typed by
 * WelcomePage.type, leads to loginMemberStatus, from which only the status string is selected. The
 * lists are declared child first because the object initializes its properties from top to bottom.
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

object LoginStateQuerySelections {
  private val __LoginMemberStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )

  private val __WelcomePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "loginMemberStatus",
      type = ObjectType.Builder(name = "LoginMemberStatus").build()
    ).selections(__LoginMemberStatus).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "welcomePage",
      type = WelcomePage.type
    ).selections(__WelcomePage).build()
  )
}
