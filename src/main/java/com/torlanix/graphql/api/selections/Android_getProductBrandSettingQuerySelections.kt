/*
 * Lists the fields read for a product brand page. __root selects one nullable productBrandPage
 * object, and that object's selection includes the adList entries defined just above it. The two
 * private lists feed upward into __root only, so changing which brand page fields are parsed means
 * editing __ProductBrandPage. __AdList must stay above __ProductBrandPage so that it is
 * initialized before it is used.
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

object Android_getProductBrandSettingQuerySelections {
  /**
   * Each ad entry selects three nullable string fields and nothing nested.
   */
  private val __AdList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "targetUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageAlt",
      type = GraphQLString.type
    ).build()
  )

  /**
   * isValid is the only field here wrapped in notNull, and the other nine are nullable.
   * cardEdgeScale and defaultSortMode are read as plain strings, not enums.
   */
  private val __ProductBrandPage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isValid",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "logoImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bannerImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "adList",
      type = ObjectType.Builder(name = "AdList").build().list()
    ).selections(__AdList).build(),
    CompiledField.Builder(
      name = "cardEdgeScale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "defaultSortMode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isAddToCartVisible",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isEnableShopAttribute",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isFavoriteVisible",
      type = GraphQLBoolean.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productBrandPage",
      type = ObjectType.Builder(name = "ProductBrandPage").build()
    ).selections(__ProductBrandPage).build()
  )
}
