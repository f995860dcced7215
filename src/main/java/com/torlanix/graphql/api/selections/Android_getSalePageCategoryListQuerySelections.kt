/*
 * Describes the shop category list selection. shopCategoryList carries a count and a list of
 * categories, and each category carries a list of children. Both levels take their scalar fields
 * from the shared SalePageCategoryList fragment. Children get the fragment but no childList of
 * their own, so categories below the second level are not requested.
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
import com.torlanix.graphql.api.fragment.selections.SalePageCategoryListSelections

object Android_getSalePageCategoryListQuerySelections {
  /**
   * Child entries repeat __typename and the fragment but have no childList field. That caps the
   * selected depth at the top-level categories plus one layer of children.
   */
  private val __ChildList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SalePageCategoryList",
      possibleTypes = listOf("SalePageCategoryList")
    ).selections(SalePageCategoryListSelections.__root)
    .build()
  )

  /**
   * The same fragment is attached here and in __ChildList, so a field added to
   * SalePageCategoryListSelections appears at both levels at once.
   */
  private val __CategoryList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childList",
      type = ObjectType.Builder(name = "ChildList").build().list()
    ).selections(__ChildList).build(),
    CompiledFragment.Builder(
      typeCondition = "SalePageCategoryList",
      possibleTypes = listOf("SalePageCategoryList")
    ).selections(SalePageCategoryListSelections.__root)
    .build()
  )

  private val __ShopCategoryList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "categoryList",
      type = ObjectType.Builder(name = "CategoryList").build().list()
    ).selections(__CategoryList).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategoryList",
      type = ObjectType.Builder(name = "ShopCategoryList").build()
    ).selections(__ShopCategoryList).build()
  )
}
