/*
 * Records the selection tree for the product brand list operation. productBrandList is a single
 * nullable object that holds a sortedList of key/value groups, and each value entry is read
 * through the shared ProductBrandTag fragment. Lists nest leaf-first: __Value sits above
 * __SortedList, which sits above __ProductBrandList and __root. Moving one below its user would
 * leave it null while the object initializes.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.fragment.selections.ProductBrandTagSelections

object Android_getProductBrandListQuerySelections {
  /**
   * __typename is non-null because the fragment's fields apply only when the returned type name
   * matches ProductBrandTag, the sole entry in possibleTypes.
   */
  private val __Value: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductBrandTag",
      possibleTypes = listOf("ProductBrandTag")
    ).selections(ProductBrandTagSelections.__root)
    .build()
  )

  private val __SortedList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = ObjectType.Builder(name = "Value").build().list()
    ).selections(__Value).build()
  )

  private val __ProductBrandList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sortedList",
      type = ObjectType.Builder(name = "SortedList").build().list()
    ).selections(__SortedList).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productBrandList",
      type = ObjectType.Builder(name = "ProductBrandList").build()
    ).selections(__ProductBrandList).build()
  )
}
