/*
 * Selects what the sale page initialization reads in one request. From shopCategory it reads
 * whether shop attributes are enabled, the product card display settings and the sale page list. A
 * sibling root field reads a list of layout templates. The sale page list and each layout template
 * are filled from shared fragments, each paired with a non-null __typename so the fragment's
 * fields apply only when the returned type matches. Private lists precede their users because
 * object properties initialize in order.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.ShopCategory
import com.torlanix.graphql.api.fragment.selections.LayoutTemplateDataSelections
import com.torlanix.graphql.api.fragment.selections.SalePageListResponseSelections

object Android_getSalePageInitQuerySelections {
  /**
   * The attribute flag sits three levels deep, at shopCategory → categoryMetaData →
   * categoryFilter, so each of those objects must be present for the flag to be read.
   */
  private val __CategoryFilter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnableShopAttribute",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __CategoryMetaData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryFilter",
      type = ObjectType.Builder(name = "CategoryFilter").build()
    ).selections(__CategoryFilter).build()
  )

  /**
   * The three visibility flags are notNull, while imgRatio is a nullable string.
   */
  private val __ProductCardAttribute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isFavButtonVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isShoppingCartButtonVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSoldCountVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imgRatio",
      type = GraphQLString.type
    ).build()
  )

  /**
   * salePageList is a single object whose contents come entirely from
   * SalePageListResponseSelections; only __typename is selected directly.
   */
  private val __SalePageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SalePageListResponse",
      possibleTypes = listOf("SalePageListResponse")
    ).selections(SalePageListResponseSelections.__root)
    .build()
  )

  private val __ShopCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryMetaData",
      type = ObjectType.Builder(name = "CategoryMetaData").build()
    ).selections(__CategoryMetaData).build(),
    CompiledField.Builder(
      name = "productCardAttribute",
      type = ObjectType.Builder(name = "ProductCardAttribute").build()
    ).selections(__ProductCardAttribute).build(),
    CompiledField.Builder(
      name = "salePageList",
      type = ObjectType.Builder(name = "SalePageList").build()
    ).selections(__SalePageList).build()
  )

  private val __LayoutTemplate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LayoutTemplateData",
      possibleTypes = listOf("LayoutTemplateData")
    ).selections(LayoutTemplateDataSelections.__root)
    .build()
  )

  /**
   * The two root fields are independent siblings, so one request returns both the category data
   * and the layout templates.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategory",
      type = ShopCategory.type
    ).selections(__ShopCategory).build(),
    CompiledField.Builder(
      name = "layoutTemplate",
      type = ObjectType.Builder(name = "LayoutTemplate").build().list()
    ).selections(__LayoutTemplate).build()
  )
}
