/*
 * Describes, as a tree of Apollo compiled selections, which fields the sale page fragment returned
 * from search asks for, so the Apollo runtime can walk the response shape field by field. The
 * public __root list is the entry point. The private lists above it hold the sub-selections of its
 * object-typed fields, nesting one level deeper for salePageGroup's groupItems. Display tags and
 * promotion prices do not list their own fields here; they reuse the root lists of
 * DisplayTagSelections and PromotionPriceSelections through a typed fragment. Every list is
 * read-only and built once, when the object is first touched.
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
 * Kotlin initializes these properties in declaration order, so each helper list must stay above
 * the field in __root that references it; moved below, it would still be null when __root is
 * built.
 */
object SalePageFromSearchSelections {
  /**
   * Selects __typename as non-null next to an inline fragment whose only possible type is
   * DisplayTagGroup, the same type the displayTags field declares, so the DisplayTagSelections
   * fields apply to each tag object whose __typename matches.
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
   * Fields of each entry in groupItems; all three are nullable scalars, and salePageId is an Int
   * here.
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
   * Sub-selection of salePageGroup; groupItems is a nullable list of nullable items, each read
   * with __groupItems.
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
   * Same typename-plus-fragment shape as __displayTags, but it delegates to
   * PromotionPriceSelections for each entry of promotionPrices.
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
   * Top-level fields of the fragment, in the order listed; none is marked notNull, so the runtime
   * accepts null for every one of them, and only displayTags, salePageGroup and promotionPrices
   * carry nested selections. Unlike SalePageSelections, it has no isDynamicPic, dynamicPicUrl,
   * isComingSoon or sellingQty fields.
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
      name = "picUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "picList",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isSoldOut",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "sellingStartDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "soldOutActionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "priceDisplayType",
      type = PriceDisplayType.type
    ).build(),
    CompiledField.Builder(
      name = "pairsPoints",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pairsPrice",
      type = GraphQLFloat.type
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
