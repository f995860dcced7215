/*
 * Describes, as Apollo compiled selections, the hot sale ranking query: a list of ranked sale
 * pages with title, picture, prices, point pairs, a restriction flag and metafields. The field
 * takes three arguments, maxCount, period and shopId, each bound to the operation variable of the
 * same name. Display tags and promotion prices reuse shared fragment selections in the same way as
 * the favorite list query. The private lists come first because __hotSaleRankingList and __root
 * read them during object initialization.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.fragment.selections.DisplayTagSelections
import com.torlanix.graphql.api.fragment.selections.PromotionPriceSelections
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.HotSaleRankingResult
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.Query

object HotSaleRankingListQuerySelections {
  /**
   * Each tag element carries a non-null __typename, so the fragment from DisplayTagSelections
   * applies only when that name is DisplayTagGroup.
   */
  private val __displayTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "__typename", 
    	type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
    	typeCondition = "DisplayTagGroup", 
    	possibleTypes = listOf("DisplayTagGroup")
    )
    .selections(DisplayTagSelections.__root)
    .build()
  )

  /**
   * Promotion price elements get the same __typename check, here against PromotionPrice, before
   * PromotionPriceSelections applies.
   */
  private val __promotionPrices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "__typename", 
    	type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
    	typeCondition = "PromotionPrice", 
    	possibleTypes = listOf("PromotionPrice")
    )
    .selections(PromotionPriceSelections.__root)
    .build()
  )

  /**
   * Compared with the favorite list item, this one uses salePageTitle instead of title and adds
   * isRestricted, but has no date or coming-soon fields. Changes to the two shared fragments reach
   * both queries.
   */
  private val __hotSaleRankingList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "salePageId", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "salePageTitle", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "picUrl", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "price", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "suggestPrice", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "priceDisplayType", 
    	type = PriceDisplayType.type
    )
    .build(),
    CompiledField.Builder(
    	name = "pairsPrice", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "pairsPoints", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "displayTags", 
    	type = DisplayTagGroup.type.list()
    )
    .selections(__displayTags)
    .build(),
    CompiledField.Builder(
    	name = "promotionPrices", 
    	type = PromotionPrice.type.list()
    )
    .selections(__promotionPrices)
    .build(),
    CompiledField.Builder(
    	name = "isRestricted", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "metafields", 
    	type = Metafields.type
    )
    .build()
  )

  /**
   * All three arguments are variables, none literal, so their values come from each execution's
   * variables. In the normalized cache the resolved values become part of the field key. Rankings
   * fetched with a different period or maxCount are therefore kept apart instead of replacing one
   * another.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "hotSaleRankingList", 
    	type = HotSaleRankingResult.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
      	Query.__hotSaleRankingList_maxCount
      )
      .value(CompiledVariable("maxCount"))
      .build(),
      CompiledArgument.Builder(
      	Query.__hotSaleRankingList_period
      )
      .value(CompiledVariable("period"))
      .build(),
      CompiledArgument.Builder(
      	Query.__hotSaleRankingList_shopId
      )
      .value(CompiledVariable("shopId"))
      .build()
    ))
    .selections(__hotSaleRankingList)
    .build()
  )
}
