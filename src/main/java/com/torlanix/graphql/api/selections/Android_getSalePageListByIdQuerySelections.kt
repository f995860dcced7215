/*
 * Selects a top-level list of sale pages, each item filled from the shared SalePage fragment.
 * __root holds the single salePageList field, and __SalePageList supplies the shape of its items.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.fragment.selections.SalePageSelections

object Android_getSalePageListByIdQuerySelections {
  /**
   * Only __typename is selected directly. Every other field of an item comes from
   * SalePageSelections and applies when the type name is SalePage.
   */
  private val __SalePageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SalePage",
      possibleTypes = listOf("SalePage")
    ).selections(SalePageSelections.__root)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageList",
      type = ObjectType.Builder(name = "SalePageList").build().list()
    ).selections(__SalePageList).build()
  )
}
