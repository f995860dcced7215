/*
 * Defines the compiled selection tree for a layout template query. The root field layoutTemplate
 * is wrapped with list(), so the response is an array of entries. Each entry is read through the
 * flat list of scalar leaves in __LayoutTemplate, and no field in that list has child selections.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString

object GetLayoutTemplateQuerySelections {
  /**
   * Twelve fields per entry. price and suggestPrice map to GraphQLFloat, which is kotlin.Double,
   * and order, picHeight and picWidth map to GraphQLInt, which is kotlin.Int. The other seven
   * fields are strings.
   */
  private val __LayoutTemplate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slaveTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "displayDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "act",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "picHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picWidth",
      type = GraphQLInt.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "layoutTemplate",
      type = ObjectType.Builder(name = "LayoutTemplate").build().list()
    ).selections(__LayoutTemplate).build()
  )
}
