/*
 * Selects the promotions attached to a shop category along shopCategory → promotionList, with each
 * promotion read through the shared Promotion fragment. The v2 sale page init selection uses the
 * same PromotionSelections for its promotion list, so both stay in step when that fragment
 * changes.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.ShopCategory
import com.torlanix.graphql.api.fragment.selections.PromotionSelections

object Android_getShopCategoryPromotionQuerySelections {
  private val __PromotionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Promotion",
      possibleTypes = listOf("Promotion")
    ).selections(PromotionSelections.__root)
    .build()
  )

  /**
   * Only promotionList is requested from shopCategory, so this selection reads no other category
   * fields.
   */
  private val __ShopCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "promotionList",
      type = ObjectType.Builder(name = "PromotionList").build().list()
    ).selections(__PromotionList).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategory",
      type = ShopCategory.type
    ).selections(__ShopCategory).build()
  )
}
