package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.fragment.selections.DisplayTagSelections
import com.torlanix.graphql.api.fragment.selections.PromotionPriceSelections
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.FavoriteResult
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Selection tree for the favorite list query; shared fragments keep the tag and promotion fields
 * identical to other queries that use them.
 */
object FavoriteListQuerySelections {
  /**
   * __typename is requested alongside the fragment so the parser can check the returned type
   * against the DisplayTagGroup condition before applying DisplayTagSelections.
   */
  private val __displayTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "__typename", 
    	type = CompiledGraphQL.b(GraphQLString.type)
    )
    .c(),
    CompiledFragment.Builder(
    	typeCondition = "DisplayTagGroup", 
    	possibleTypes = listOf("DisplayTagGroup")
    )
    .b(DisplayTagSelections.__root)
    .a()
  )

  /**
   * Same pattern as displayTags: __typename lets the PromotionPrice fragment be matched, with its
   * fields supplied by PromotionPriceSelections.
   */
  private val __promotionPrices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "__typename", 
    	type = CompiledGraphQL.b(GraphQLString.type)
    )
    .c(),
    CompiledFragment.Builder(
    	typeCondition = "PromotionPrice", 
    	possibleTypes = listOf("PromotionPrice")
    )
    .b(PromotionPriceSelections.__root)
    .a()
  )

  /**
   * Fields per favorite item. The price fields suggestPrice, price and pairsPrice are floats while
   * pairsPoints is an int.
   */
  private val __favorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "salePageId", 
    	type = GraphQLInt.type
    )
    .c(),
    CompiledField.Builder(
    	name = "title", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "picUrl", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "suggestPrice", 
    	type = GraphQLFloat.type
    )
    .c(),
    CompiledField.Builder(
    	name = "price", 
    	type = GraphQLFloat.type
    )
    .c(),
    CompiledField.Builder(
    	name = "shopId", 
    	type = GraphQLInt.type
    )
    .c(),
    CompiledField.Builder(
    	name = "pairsPoints", 
    	type = GraphQLInt.type
    )
    .c(),
    CompiledField.Builder(
    	name = "pairsPrice", 
    	type = GraphQLFloat.type
    )
    .c(),
    CompiledField.Builder(
    	name = "priceDisplayType", 
    	type = PriceDisplayType.type
    )
    .c(),
    CompiledField.Builder(
    	name = "displayTags", 
    	type = CompiledGraphQL.a(DisplayTagGroup.type)
    )
    .e(__displayTags)
    .c(),
    CompiledField.Builder(
    	name = "promotionPrices", 
    	type = CompiledGraphQL.a(PromotionPrice.type)
    )
    .e(__promotionPrices)
    .c(),
    CompiledField.Builder(
    	name = "sellingStartDateTime", 
    	type = TimeStamp.type
    )
    .c(),
    CompiledField.Builder(
    	name = "listingStartDateTime", 
    	type = TimeStamp.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isShowSellingStartDateTime", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "enableIsComingSoon", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "metafields", 
    	type = Metafields.type
    )
    .c()
  )

  /**
   * Root field favorite returns a list of FavoriteResult for the shop given by the "shopId"
   * variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "favorite", 
    	type = CompiledGraphQL.a(FavoriteResult.type)
    )
    .b(listOf(
      CompiledArgument.Builder(
      	Query.__favorite_shopId
      )
      .b(CompiledVariable("shopId"))
      .a()
    ))
    .e(__favorite)
    .c()
  )
}
