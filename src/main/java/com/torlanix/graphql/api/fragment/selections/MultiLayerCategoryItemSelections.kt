/*
 * Describes a multi-layer category item fragment as nine nullable scalar fields: id, name, parent
 * link, tree level, sort order, a picture URL string and two flags.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString

object MultiLayerCategoryItemSelections {
  /**
   * Every field is nullable, so even id may be missing from a response. Compared with
   * SidebarCategoryListItemSelections, this list adds picUrl, displayType and isSystemCategory and
   * drops parentName. Here picUrl is a plain String, unlike the PicUrl object in
   * DisplayTagSelections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isParent",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "level",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "parentId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sort",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isSystemCategory",
      type = GraphQLBoolean.type
    ).build()
  )
}
