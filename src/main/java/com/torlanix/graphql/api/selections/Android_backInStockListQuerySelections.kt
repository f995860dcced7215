/*
 * Describes the selection tree of the back-in-stock list query as Apollo compiled selections. Its
 * one root field, backInStock, takes the memberCode and shopId operation variables and nests the
 * subscription count and a page of subscribed SKUs. Data flows from __root to __backInStock to
 * __subscribedSku, which splits into the SKU cards in __skuList and the paging block in __paging.
 * Display tags and promotion prices on each card reuse the shared fragment selections from
 * DisplayTagSelections and PromotionPriceSelections. All lists are immutable and built when the
 * object is first used.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.fragment.selections.DisplayTagSelections
import com.torlanix.graphql.api.fragment.selections.PromotionPriceSelections
import com.torlanix.graphql.api.type.BackInStock
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.Paging
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SkuProductCard
import com.torlanix.graphql.api.type.SubscribedSku
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Helper lists are declared leaves first because Kotlin initializes object properties from top to
 * bottom, and each list reads the ones it nests when it is built.
 */
object Android_backInStockListQuerySelections {
  /**
   * __typename is non-null so the inline fragment on DisplayTagGroup can be matched; its fields
   * come from DisplayTagSelections.
   */
  private val __displayTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DisplayTagGroup",
      possibleTypes = listOf(
        "DisplayTagGroup"
      )
    ).selections(DisplayTagSelections.__root)
    .build()
  )

  /**
   * Mirrors __displayTags for the PromotionPrice type, taking its fields from
   * PromotionPriceSelections.
   */
  private val __promotionPrices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PromotionPrice",
      possibleTypes = listOf(
        "PromotionPrice"
      )
    ).selections(PromotionPriceSelections.__root)
    .build()
  )

  /**
   * Fields of one SKU product card. Here salePageId is selected as a String, not the Int used by
   * the sale page fragments, and images arrive as imageList alongside a subscribedTime stamp.
   * Every field is nullable.
   */
  private val __skuList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "propertyName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "imageList",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "subscribedTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "isSoldOut",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "soldOutActionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "salePageStatusDef",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priceDisplayType",
      type = PriceDisplayType.type
    ).build(),
    CompiledField.Builder(
      name = "pairsPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "pairsPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "displayTags",
      type = DisplayTagGroup.type.list()
    ).selections(__displayTags)
    .build(),
    CompiledField.Builder(
      name = "promotionPrices",
      type = PromotionPrice.type.list()
    ).selections(__promotionPrices)
    .build(),
    CompiledField.Builder(
      name = "metafields",
      type = Metafields.type
    ).build()
  )

  /**
   * Paging is the only block whose scalars are all non-null, so next, length and totalLength must
   * be present whenever paging itself is returned.
   */
  private val __paging: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "next",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalLength",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * skuList and paging are siblings, each nullable, each with its own nested selection.
   */
  private val __subscribedSku: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "skuList",
      type = SkuProductCard.type.list()
    ).selections(__skuList)
    .build(),
    CompiledField.Builder(
      name = "paging",
      type = Paging.type
    ).selections(__paging)
    .build()
  )

  /**
   * totalSubscribedCount is a nullable Int read beside the subscribedSku object.
   */
  private val __backInStock: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalSubscribedCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "subscribedSku",
      type = SubscribedSku.type
    ).selections(__subscribedSku)
    .build()
  )

  /**
   * CompiledVariable refers to an operation variable by name, so memberCode and shopId are filled
   * from the query's variables at run time. Any rename here must match the variable names the
   * operation declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backInStock",
      type = BackInStock.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__backInStock_memberCode).value(CompiledVariable("memberCode")).build(),
      CompiledArgument.Builder(Query.__backInStock_shopId).value(CompiledVariable("shopId")).build()
    ))
    .selections(__backInStock)
    .build()
  )
}
