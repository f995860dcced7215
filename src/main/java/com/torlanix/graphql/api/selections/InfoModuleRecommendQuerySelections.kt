/*
 * Builds the compiled selection tree for an editor pick query. The root field editorPickList is a
 * list, and each item selects the eight leaf fields of __EditorPickList, none of which has child
 * selections.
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
import com.torlanix.graphql.api.type.InfoModuleType

object InfoModuleRecommendQuerySelections {
  /**
   * type is read through the InfoModuleType enum type, pubContentId is the one GraphQLInt field,
   * and the other six, including publishedDate, are strings.
   */
  private val __EditorPickList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pubContentId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = InfoModuleType.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "coverImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firmUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publishedDate",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "editorPickList",
      type = ObjectType.Builder(name = "EditorPickList").build().list()
    ).selections(__EditorPickList).build()
  )
}
