/*
 * Fetches a shop's reservation and order list under the catering field, optionally narrowed by a
 * service type. Variables go out through the variables adapter in serializeVariables, and the
 * reply comes back through adapter() into Data. Each listed entry holds an orderInfo whose
 * concrete type is reported in __typename. That type decides which of two inline-fragment objects
 * is filled: a table reservation or a takeout/delivery order. The selection tree from rootField
 * lets the library walk the same shape without parsing the document text.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_reservationOrderListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_reservationOrderListQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_reservationOrderListQuerySelections
import com.torlanix.graphql.api.type.Catering
import com.torlanix.graphql.api.type.TimeStamp

/**
 * serviceType defaults to Optional.Absent, the library's marker for a variable not supplied, which
 * differs from Optional.Present(null), an explicit null; shopId is always required.
 */
data class Android_reservationOrderListQuery(
  val shopId: Int,
  val serviceType: Optional<String?> = Optional.Absent
) : Query<Android_reservationOrderListQuery.Data> {

  /**
   * The library can send this fixed identifier instead of the full document text when the server
   * already knows the operation.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_reservationOrderListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_reservationOrderListQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root as a field named data of the schema's Query type, with the compiled selections
   * beneath it, so result data can be read and written field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_reservationOrderListQuerySelections.__root)
      .build()

  data class Data(
    val catering: Android_reservationOrderListQuery.Catering?
  ) : Query.Data
  data class Catering(
    val reservationOrders: List<Android_reservationOrderListQuery.ReservationOrder?>?
  )
  data class ReservationOrder(
    val serviceType: String?,
    val orderInfo: Android_reservationOrderListQuery.OrderInfo?
  )
  /**
   * By GraphQL inline-fragment rules, onTableReservationOrder is filled only when the object is a
   * TableReservationOrder, and onTakeoutOrDeliveryOrder only for a TakeoutOrDeliveryOrder. Any
   * other type leaves both null and sets only the non-null __typename.
   */
  data class OrderInfo(
    val __typename: String,
    val onTableReservationOrder: Android_reservationOrderListQuery.OnTableReservationOrder?,
    val onTakeoutOrDeliveryOrder: Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder?
  )
  data class OnTableReservationOrder(
    val id: String?,
    val brandName: String?,
    val serviceType: String?,
    val reservationType: String?,
    val dateTime: NyTimestamp?,
    val state: String?,
    val storeName: String?,
    val storeAddress: String?,
    val storeImageLink: String?,
    val isToday: Boolean?,
    val dayOfWeek: String?,
    val numberOfPeople: Int?
  )
  data class OnTakeoutOrDeliveryOrder(
    val id: String?,
    val brandName: String?,
    val displayId: String?,
    val serviceType: String?,
    val orderType: String?,
    val dateTime: NyTimestamp?,
    val state: String?,
    val isToday: Boolean?,
    val dayOfWeek: String?
  )

  companion object {
    const val OPERATION_ID: String = "42512f1960baf1183186a94e55e3e0f37244c45064826c60eb9db45fc92ec645"

    /**
     * The optional serviceType variable is an argument of reservationOrders, not of catering;
     * catering receives only shopId.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_reservationOrderList(${"$"}shopId: Int!, ${"$"}serviceType: String) { catering(shopId: ${"$"}shopId) { reservationOrders(serviceType: ${"$"}serviceType) { serviceType orderInfo { __typename ... on TableReservationOrder { id brandName serviceType reservationType dateTime state storeName storeAddress storeImageLink isToday dayOfWeek numberOfPeople } ... on TakeoutOrDeliveryOrder { id brandName displayId serviceType orderType dateTime state isToday dayOfWeek } } } } }"

    const val OPERATION_NAME: String = "android_reservationOrderList"
  }
}
