/*
 * Describes the catering reservation query. catering leads to reservation, which splits into table
 * reservation brands and takeout or delivery brands; each brand lists its id, name, service type
 * and stores, and each store has an id and a name. Each nested list is declared before the list
 * that uses it, ending in __root.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.Catering
import com.torlanix.graphql.api.type.GraphQLString

object Android_getCmsCateringReservationQuerySelections {
  /**
   * Store and Store1 select the same id and name. They are kept as separate lists because each
   * hangs under a different parent, so editing one leaves the other kind of brand unchanged.
   */
  private val __Store: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * stores is [Store], so a brand may have no store list, or null entries within it.
   */
  private val __TableReservationBrand: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "serviceType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stores",
      type = ObjectType.Builder(name = "Store").build().list()
    ).selections(__Store).build()
  )

  private val __Store1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Mirrors __TableReservationBrand field for field, but points stores at Store1.
   */
  private val __TakeoutOrDeliveryBrand: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "serviceType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "stores",
      type = ObjectType.Builder(name = "Store1").build().list()
    ).selections(__Store1).build()
  )

  /**
   * Both brand lists are nullable, so a reservation may hold one kind of brand, both or neither.
   */
  private val __Reservation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tableReservationBrands",
      type = ObjectType.Builder(name = "TableReservationBrand").build().list()
    ).selections(__TableReservationBrand).build(),
    CompiledField.Builder(
      name = "takeoutOrDeliveryBrands",
      type = ObjectType.Builder(name = "TakeoutOrDeliveryBrand").build().list()
    ).selections(__TakeoutOrDeliveryBrand).build()
  )

  private val __Catering: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reservation",
      type = ObjectType.Builder(name = "Reservation").build()
    ).selections(__Reservation).build()
  )

  /**
   * catering is typed by the shared Catering schema type; nothing in this tree uses notNull().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "catering",
      type = Catering.type
    ).selections(__Catering).build()
  )
}
