/*
 * Describes the selection set for a layout template item: fourteen nullable fields covering
 * display text, link and action, pixel size, prices and sale page id, two of them nested objects
 * for the picture path and the target info. The two private lists feed the picturePath and
 * targetInfo fields of __root, so they are declared and initialized before it.
 * Android_getCategoryRecommendBrandQuerySelections fetches a subset of these same field names for
 * its layout templates.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString

/**
 * A stateless holder; its lists are built once, when the object is first accessed.
 */
object LayoutTemplateDataSelections {
  /**
   * Four string parts of a picture location; fullUrl is fetched beside imagePath and rootUrl, and
   * nothing here joins them.
   */
  private val __PicturePath: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imagePath",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastUpdatedTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rootUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Five string fields describing a target. Any of them may be null, so a reader has to handle a
   * partly filled target.
   */
  private val __TargetInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "targetAct",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetPosition",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetProperty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetType",
      type = GraphQLString.type
    ).build()
  )

  /**
   * price and suggestPrice come back as GraphQL Float, so Kotlin sees them as Double. salePageId
   * is a String, not an Int, and picHeight and picWidth are Int.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "act",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picWidth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picturePath",
      type = ObjectType.Builder(name = "PicturePath").build()
    ).selections(__PicturePath).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slaveTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "targetInfo",
      type = ObjectType.Builder(name = "TargetInfo").build()
    ).selections(__TargetInfo).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )
}
