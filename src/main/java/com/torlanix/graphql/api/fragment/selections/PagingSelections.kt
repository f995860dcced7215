/*
 * Describes the paging fragment: three integers, next, length and totalLength, each declared
 * non-null.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLInt

object PagingSelections {
  /**
   * notNull() marks each Int as required (Int!), so a response that omits or nulls one of them
   * does not satisfy this selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "next",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalLength",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
