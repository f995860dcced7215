/*
 * Describes the category recommend brand query: a nullable list of layout templates, each with a
 * title, a link, a display setting and a picture path from which only fullUrl is read.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object Android_getCategoryRecommendBrandQuerySelections {
  private val __PicturePath: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullUrl",
      type = GraphQLString.type
    ).build()
  )

  private val __LayoutTemplate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "picturePath",
      type = ObjectType.Builder(name = "PicturePath").build()
    ).selections(__PicturePath).build(),
    CompiledField.Builder(
      name = "link",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayDef",
      type = GraphQLString.type
    ).build()
  )

  /**
   * layoutTemplate is [LayoutTemplate], so both the list and its items may be null. These four
   * fields are a subset of the ones in LayoutTemplateDataSelections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "layoutTemplate",
      type = ObjectType.Builder(name = "LayoutTemplate").build().list()
    ).selections(__LayoutTemplate).build()
  )
}
