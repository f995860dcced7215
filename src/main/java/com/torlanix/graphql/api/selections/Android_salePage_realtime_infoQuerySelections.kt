/*
 * Describes the response shape for a sale page's real-time data. salePage exposes one realTimeData
 * object with price figures and a status string, plus a list of sellingQty entries that carry
 * stock counts. Child lists are declared before the lists that embed them, matching Kotlin's
 * top-to-bottom property initialization.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString

object Android_salePage_realtime_infoQuerySelections {
  /**
   * Holds six nullable Float price fields: the current and suggested prices plus the min and max
   * of each. statusDef is the only String.
   */
  private val __RealTimeData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "suggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "minPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "minSuggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxSuggestPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "statusDef",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each sellingQty element selects only stockQty, an Int.
   */
  private val __SellingQty: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stockQty",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * realTimeData is a single object while sellingQty is a list, so one page yields one price block
   * but any number of stock entries, including none or a null list.
   */
  private val __SalePage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "realTimeData",
      type = ObjectType.Builder(name = "RealTimeData").build()
    ).selections(__RealTimeData).build(),
    CompiledField.Builder(
      name = "sellingQty",
      type = ObjectType.Builder(name = "SellingQty").build().list()
    ).selections(__SellingQty).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePage",
      type = ObjectType.Builder(name = "SalePage").build()
    ).selections(__SalePage).build()
  )
}
