/*
 * Describes a promotion price fragment: six nullable fields giving the promotion engine id, a
 * member collection id, the price as a Float, a TimeStamp window and a label.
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
import com.torlanix.graphql.api.type.TimeStamp

object PromotionPriceSelections {
  /**
   * The window fields are named startDateTime and endDateTime, unlike startTime and endTime in
   * PromotionSelections. price maps to a Kotlin Double.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "promotionEngineId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "memberCollectionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "startDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "endDateTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build()
  )
}
