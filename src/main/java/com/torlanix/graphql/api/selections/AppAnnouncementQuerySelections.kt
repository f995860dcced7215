/*
 * Describes the response shape for the app announcement query. welcomePage leads to
 * appAnnouncementList, which holds a list of actions, each with a code, message, announcementId
 * and frequency. Lists are declared from the innermost Action outward, so each is initialized
 * before the parent that embeds it.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.WelcomePage

object AppAnnouncementQuerySelections {
  /**
   * All four fields are nullable; announcementId is an Int and the other three are Strings.
   */
  private val __Action: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "announcementId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "frequency",
      type = GraphQLString.type
    ).build()
  )

  /**
   * actions is a nullable list of nullable Action objects, so the list or any entry in it may be
   * null.
   */
  private val __AppAnnouncementList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "actions",
      type = ObjectType.Builder(name = "Action").build().list()
    ).selections(__Action).build()
  )

  private val __WelcomePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appAnnouncementList",
      type = ObjectType.Builder(name = "AppAnnouncementList").build()
    ).selections(__AppAnnouncementList).build()
  )

  /**
   * welcomePage uses the shared WelcomePage.type instead of an inline ObjectType builder.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "welcomePage",
      type = WelcomePage.type
    ).selections(__WelcomePage).build()
  )
}
