/*
 * Describes the fields fetched for a CMS module fragment as Apollo CompiledSelection lists: two
 * JSON custom-scalar fields and three plain id or index fields. All of them are nullable, and none
 * is a nested object.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.JSON

object CmsModuleSelections {
  /**
   * data is a nullable list of nullable JSON values, while attributes is a single JSON value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attributes",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = JSON.type.list()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moduleIndex",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "moduleKey",
      type = GraphQLString.type
    ).build()
  )
}
