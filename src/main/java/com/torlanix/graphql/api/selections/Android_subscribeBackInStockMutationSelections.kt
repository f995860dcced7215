/*
 * Describes the response of the back-in-stock subscription mutation: a nullable
 * subscribeBackInStock object whose only selected field is a nullable message string.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString

object Android_subscribeBackInStockMutationSelections {
  private val __SubscribeBackInStock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type
    ).build()
  )

  /**
   * This is the public entry point. The private list above supplies its children and must be
   * declared first, because object properties initialize in order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribeBackInStock",
      type = ObjectType.Builder(name = "SubscribeBackInStock").build()
    ).selections(__SubscribeBackInStock).build()
  )
}
