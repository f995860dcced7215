/*
 * Describes the back-in-stock list query as a path from backInStock to subscribedSku to a list of
 * SKUs, each with an id, a property name and a sold-out flag. It uses the same root field as the
 * count query but selects a different subtree.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.BackInStock
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.SubscribedSku

object Android_getBackInStockQuerySelections {
  /**
   * All three SKU fields are nullable, so isSoldOut can be true, false or absent.
   */
  private val __SkuList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "propertyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isSoldOut",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * skuList is [SkuList], so the list or any of its entries may be null.
   */
  private val __SubscribedSku: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "skuList",
      type = ObjectType.Builder(name = "SkuList").build().list()
    ).selections(__SkuList).build()
  )

  private val __BackInStock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscribedSku",
      type = SubscribedSku.type
    ).selections(__SubscribedSku).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backInStock",
      type = BackInStock.type
    ).selections(__BackInStock).build()
  )
}
