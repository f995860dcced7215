/*
 * Lists, as Apollo compiled selections, the fields of the general sale page fragment, giving the
 * Apollo runtime the shape it reads for a sale page object. Its public __root is the entry point.
 * The private lists hold the nested selections for display tags, for the sale page group with its
 * items, and for promotion prices. Tags and prices delegate to DisplayTagSelections and
 * PromotionPriceSelections through an inline fragment on their own type, so their fields are
 * defined once and shared with SalePageFromSearchSelections. The lists are read-only and built
 * once, when the object is first accessed.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.SalePageGroupData
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupItem
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Declaration order matters: __root reads the private lists while it is being initialized, so they
 * must be declared before it or they would still be null.
 */
object SalePageSelections {
  /**
   * __typename is requested as non-null so the runtime can match it against possibleTypes; with
   * DisplayTagGroup as the sole entry, each tag object of that type gets the DisplayTagSelections
   * fields.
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
   * Each group item exposes a nullable salePageId (Int), itemTitle and itemUrl.
   */
  private val __groupItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "itemTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "itemUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selection for the salePageGroup object; groupItems nests __groupItems for every element of its
   * nullable list.
   */
  private val __salePageGroup: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "groupTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "groupIconStyle",
      type = SalePageGroupIconStyle.type
    ).build(),
    CompiledField.Builder(
      name = "groupItems",
      type = SalePageGroupItem.type.list()
    ).selections(__groupItems)
    .build()
  )

  /**
   * Promotion prices reuse PromotionPriceSelections.__root through an inline fragment on
   * PromotionPrice, with the same non-null __typename requirement as display tags.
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
   * Adds isDynamicPic, dynamicPicUrl, isComingSoon and sellingQty beyond the search variant, and
   * places picList before picUrl. Every top-level field is nullable, and picList is a nullable
   * list of nullable strings.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isDynamicPic",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "dynamicPicUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "picList",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "picUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sellingStartDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "isSoldOut",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isComingSoon",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "soldOutActionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sellingQty",
      type = GraphQLInt.type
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
      name = "salePageGroup",
      type = SalePageGroupData.type
    ).selections(__salePageGroup)
    .build(),
    CompiledField.Builder(
      name = "promotionPrices",
      type = PromotionPrice.type.list()
    ).selections(__promotionPrices)
    .build(),
    CompiledField.Builder(
      name = "isRestricted",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "listingStartDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "isShowSellingStartDateTime",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "enableIsComingSoon",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "metafields",
      type = Metafields.type
    ).build()
  )
}
