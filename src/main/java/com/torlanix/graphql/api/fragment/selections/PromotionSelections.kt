/*
 * Describes a promotion fragment: a required integer id plus an optional name, description,
 * condition types, rule strings, a TimeStamp start and end, and a flag for promotion engine use.
 */
package com.torlanix.graphql.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.TimeStamp

object PromotionSelections {
  /**
   * id is the only notNull() field, so a promotion without an id does not satisfy this selection,
   * while any other field may be null. rules is [String], so the list and each entry may be null:
   * a null list, an empty list, or a list holding a null entry all fit.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "promotionConditionDiscountType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "promotionConditionType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rules",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = TimeStamp.type
    ).build(),
    CompiledField.Builder(
      name = "isPromotionEngine",
      type = GraphQLBoolean.type
    ).build()
  )
}
