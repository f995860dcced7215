/*
 * Describes, as Apollo compiled selections, the favorite list query for one shop: a list of
 * favorite results with sale page id, title, picture, prices, point pairs, timing flags and
 * metafields. Display tags and promotion prices are not spelled out here. Each is a list whose
 * elements pull in shared fragment selections from DisplayTagSelections and
 * PromotionPriceSelections, gated by __typename. The private lists are declared before __favorite
 * and __root, which reference them, since object properties initialize in source order.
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

object FavoriteListQuerySelections {
  /**
   * __typename is requested as non-null so the runtime can tell each element's concrete type. The
   * fragment's selections apply only when that name is in possibleTypes, which here holds just
   * DisplayTagGroup. The fields inside come from DisplayTagSelections.__root, so edits there
   * change this query too.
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
   * Same pattern as __displayTags, for PromotionPrice elements. Reusing PromotionPriceSelections
   * keeps this query aligned with the hot sale ranking query, which spreads the same fragment.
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
   * Fields for each favorite. metafields and priceDisplayType have no sub-selections, so each is
   * read as one value. displayTags and promotionPrices point to the fragment-gated lists above.
   */
  private val __favorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "salePageId", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "title", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "picUrl", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "suggestPrice", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "price", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "shopId", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "pairsPoints", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "pairsPrice", 
    	type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
    	name = "priceDisplayType", 
    	type = PriceDisplayType.type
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
    	name = "sellingStartDateTime", 
    	type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
    	name = "listingStartDateTime", 
    	type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isShowSellingStartDateTime", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "enableIsComingSoon", 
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
   * favorite returns a list, and its shopId argument is filled from the operation variable shopId
   * at execution. Results for different shopId values are therefore resolved as separate field
   * instances.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "favorite", 
    	type = FavoriteResult.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
      	Query.__favorite_shopId
      )
      .value(CompiledVariable("shopId"))
      .build()
    ))
    .selections(__favorite)
    .build()
  )
}
