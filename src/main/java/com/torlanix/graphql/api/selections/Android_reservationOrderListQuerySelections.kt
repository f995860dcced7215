/*
 * Describes, as Apollo compiled selections, the field tree requested by a reservation-order list
 * query: catering for a shop, its reservation orders filtered by service type, and for each order
 * a polymorphic orderInfo whose fields depend on its concrete type. Each private list is the
 * selection set of one nested object, attached to its parent field through selections(), so the
 * tree is assembled from the leaves up to __root. Two operation variables feed it: shopId reaches
 * catering and serviceType reaches reservationOrders, both looked up by name when the query runs.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.type.Catering
import com.torlanix.graphql.api.type.CateringOrderInfo
import com.torlanix.graphql.api.type.CateringReservationOrder
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Kotlin initializes object properties in textual order on first access, so every list must be
 * declared after the lists it passes to selections(); moving a parent above a child would make it
 * read that child before it is set.
 */
public object Android_reservationOrderListQuerySelections {
  /**
   * Fields read when orderInfo resolves to TableReservationOrder; only this type carries store
   * details and numberOfPeople, and no field is notNull, so each may be null.
   */
  private val __onTableReservationOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "brandName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "serviceType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "reservationType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "dateTime",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "storeName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "storeAddress",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "storeImageLink",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isToday",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "dayOfWeek",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "numberOfPeople",
      type = GraphQLInt.type
    )
    .build(),
  )

  /**
   * Fields read when orderInfo resolves to TakeoutOrDeliveryOrder; several names repeat from the
   * table-reservation list, but each fragment applies only to its own type.
   */
  private val __onTakeoutOrDeliveryOrder: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "brandName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "displayId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "serviceType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "orderType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "dateTime",
      type = TimeStamp.type
    )
    .build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "isToday",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "dayOfWeek",
      type = GraphQLString.type
    )
    .build(),
  )

  /**
   * __typename is the one notNull field because it picks the fragment: an object typed
   * TakeoutOrDeliveryOrder matches only the second fragment's possibleTypes and gets __typename
   * plus the nine takeout fields, while a type in neither list gets only __typename.
   */
  private val __orderInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "TableReservationOrder",
      possibleTypes = listOf("TableReservationOrder")
    )
    .selections(__onTableReservationOrder)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "TakeoutOrDeliveryOrder",
      possibleTypes = listOf("TakeoutOrDeliveryOrder")
    )
    .selections(__onTakeoutOrDeliveryOrder)
    .build(),
  )

  private val __reservationOrders: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "serviceType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "orderInfo",
      type = CateringOrderInfo.type
    )
    .selections(__orderInfo)
    .build(),
  )

  /**
   * The serviceType argument is bound to the operation variable of that name, so the filter
   * follows the caller's value; each item's own serviceType field is read separately in
   * __reservationOrders.
   */
  private val __catering: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reservationOrders",
      type = CateringReservationOrder.type.list()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Catering.__reservationOrders_serviceType)
      .value(CompiledVariable("serviceType"))
      .build()
    ))
    .selections(__reservationOrders)
    .build(),
  )

  /**
   * Entry point and the only public list; catering takes shopId through the argument definition
   * Query.__catering_shopId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "catering",
      type = Catering.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__catering_shopId)
      .value(CompiledVariable("shopId"))
      .build()
    ))
    .selections(__catering)
    .build(),
  )
}
