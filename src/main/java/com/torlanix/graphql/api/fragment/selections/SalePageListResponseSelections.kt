/*
 * Describes the selection tree for a sale page list response, the shape that the
 * SalePageListResponse data class mirrors field by field. The root holds scalar list metadata and
 * three nested objects. Two of them, the sale page entries and the tags, embed fragments from
 * SalePageSelections and ProductTagSelections through CompiledFragment entries, which apply only
 * when the object's __typename matches the type condition.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.fragment.selections.ProductTagSelections
import com.torlanix.graphql.api.fragment.selections.SalePageSelections

object SalePageListResponseSelections {
  /**
   * __typename is fetched next to the fragment so the SalePage type condition can be checked;
   * possibleTypes lists only SalePage.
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

  /**
   * min and max are nullable Floats, read as Double? in PriceRange.
   */
  private val __PriceRange: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "max",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "min",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Follows the same pattern as __SalePageList, embedding ProductTagSelections when the type is
   * ProductTag.
   */
  private val __Tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductTag",
      possibleTypes = listOf("ProductTag")
    ).selections(ProductTagSelections.__root)
    .build()
  )

  /**
   * Only shopCategoryId and totalSize are notNull(). salePageList is [SalePageList], so both the
   * list and its entries may be null, matching List<SalePageList?>? in the data class.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dataSource",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "listModeDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "orderByDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageList",
      type = ObjectType.Builder(name = "SalePageList").build().list()
    ).selections(__SalePageList).build(),
    CompiledField.Builder(
      name = "shopCategoryId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shopCategoryName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statusDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalSize",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "priceRange",
      type = ObjectType.Builder(name = "PriceRange").build()
    ).selections(__PriceRange).build(),
    CompiledField.Builder(
      name = "tags",
      type = ObjectType.Builder(name = "Tags").build()
    ).selections(__Tags).build()
  )
}
