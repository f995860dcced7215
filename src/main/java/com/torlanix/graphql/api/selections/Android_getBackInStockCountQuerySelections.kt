/*
 * Describes the back-in-stock count query: the backInStock object, typed by the shared BackInStock
 * schema type, and its subscribed count.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.BackInStock
import com.torlanix.graphql.api.type.GraphQLInt

object Android_getBackInStockCountQuerySelections {
  private val __BackInStock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalSubscribedCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * totalSubscribedCount is a nullable Int, so a backInStock object that is present may still
   * report no count.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backInStock",
      type = BackInStock.type
    ).selections(__BackInStock).build()
  )
}
