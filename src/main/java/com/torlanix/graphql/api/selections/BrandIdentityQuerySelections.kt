/*
 * Describes the response shape for the brand identity query. welcomePage leads to
 * customizedBrandIdentityDisplaySettings, which holds three link objects (two custom link groups
 * and an outer user point), each with displayText and url strings. The three leaf lists have
 * identical content but stay separate, one per object type name passed to its parent field. Leaf
 * lists come first so they are initialized before the parent list that embeds them.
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

object BrandIdentityQuerySelections {
  /**
   * The first custom link group is a nullable pair of display text and URL.
   */
  private val __VipMemberCustomLinkGroup01: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The second custom link group has the same two fields, kept under its own
   * VipMemberCustomLinkGroup02 type name.
   */
  private val __VipMemberCustomLinkGroup02: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * It has the same two fields as the link groups, under the OuterUserPoint type name.
   */
  private val __OuterUserPoint: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * All three children are nullable objects, so any of the link entries may be absent from a
   * response.
   */
  private val __CustomizedBrandIdentityDisplaySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "vipMemberCustomLinkGroup01",
      type = ObjectType.Builder(name = "VipMemberCustomLinkGroup01").build()
    ).selections(__VipMemberCustomLinkGroup01).build(),
    CompiledField.Builder(
      name = "vipMemberCustomLinkGroup02",
      type = ObjectType.Builder(name = "VipMemberCustomLinkGroup02").build()
    ).selections(__VipMemberCustomLinkGroup02).build(),
    CompiledField.Builder(
      name = "outerUserPoint",
      type = ObjectType.Builder(name = "OuterUserPoint").build()
    ).selections(__OuterUserPoint).build()
  )

  private val __WelcomePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customizedBrandIdentityDisplaySettings",
      type = ObjectType.Builder(name = "CustomizedBrandIdentityDisplaySettings").build()
    ).selections(__CustomizedBrandIdentityDisplaySettings).build()
  )

  /**
   * welcomePage is typed through the shared WelcomePage.type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "welcomePage",
      type = WelcomePage.type
    ).selections(__WelcomePage).build()
  )
}
