/*
 * Defines the selection path welcomePage → retailStoreSetting → channels for retail store
 * settings, where each channel selects eight nullable fields. welcomePage uses the schema's
 * WelcomePage type, while the inner levels use ObjectTypes built from a name alone. channels is
 * the only list in the chain. Declarations run leaf-first so each list exists before the one that
 * nests it.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.WelcomePage

object Android_getRetailStoreSettingsQuerySelections {
  /**
   * isShowAddress is the only Boolean among the eight fields. The colors, icon, page code and
   * action type are all read as plain strings.
   */
  private val __Channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isShowAddress",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "pageCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "typeDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "icon",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "actionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "selectedColor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notSelectedColor",
      type = GraphQLString.type
    ).build()
  )

  private val __RetailStoreSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channels",
      type = ObjectType.Builder(name = "Channel").build().list()
    ).selections(__Channel).build()
  )

  /**
   * retailStoreSetting is a single object rather than a list, so each welcomePage carries at most
   * one setting block.
   */
  private val __WelcomePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "retailStoreSetting",
      type = ObjectType.Builder(name = "RetailStoreSetting").build()
    ).selections(__RetailStoreSetting).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "welcomePage",
      type = WelcomePage.type
    ).selections(__WelcomePage).build()
  )
}
