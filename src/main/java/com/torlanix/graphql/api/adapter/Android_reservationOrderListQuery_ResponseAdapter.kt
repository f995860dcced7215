/*
 * Converts the JSON response of the reservation order list query into nested Kotlin model objects,
 * and converts those objects back to JSON. Data holds an optional catering object, catering holds
 * a nullable list of reservation orders, and each order's orderInfo is a polymorphic object whose
 * __typename decides which of two fragment adapters fills it. Each fromJson calls selectName
 * against its RESPONSE_NAMES, assigns the field at the returned index, and stops at any result no
 * branch handles, so a key the response lacks leaves its field null. Each toJson writes its names
 * in a fixed order, and timestamps go through the custom scalar adapter registered for TimeStamp.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_reservationOrderListQuery
import com.torlanix.graphql.api.type.TimeStamp

object Android_reservationOrderListQuery_ResponseAdapter {

   object Data : Adapter<Android_reservationOrderListQuery.Data> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.Data {
         var _catering : Android_reservationOrderListQuery.Catering? = null

         // selectName returns the position of the current key in RESPONSE_NAMES, so branch 0 means
         // "catering"; any result without a branch breaks out of the loop and ends reading for
         // this object.
         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // obj() makes the nested Catering adapter read a whole JSON object, and nullable()
               // turns a JSON null into a null catering without calling Catering.fromJson.
               0 -> _catering = Catering.obj().nullable().fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         return Android_reservationOrderListQuery.Data(
            catering = _catering
         )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.Data) {
         writer.name("catering")
         // When catering is null, the nullable wrapper writes an explicit JSON null under the name
         // instead of omitting the key.
         Catering.obj().nullable().toJson(writer, customScalarAdapters, value.catering)
      }

      /**
       * The order of this list fixes the indices that the when branches in fromJson test, so
       * adding or reordering a name means renumbering the branches.
       */
      val RESPONSE_NAMES: List<String> = listOf("catering")
   }

   object Catering : Adapter<Android_reservationOrderListQuery.Catering> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.Catering {
         var _reservationOrders : List<Android_reservationOrderListQuery.ReservationOrder?>? = null

         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // Both the list and its elements are nullable: for example, [null, {...}] becomes a
               // two-element list with null first, and a JSON null for the whole field gives a
               // null list.
               0 -> _reservationOrders = ReservationOrder.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         return Android_reservationOrderListQuery.Catering(
            reservationOrders = _reservationOrders
         )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.Catering) {
         writer.name("reservationOrders")
         ReservationOrder.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reservationOrders)
      }

      val RESPONSE_NAMES: List<String> = listOf("reservationOrders")
   }

   object ReservationOrder : Adapter<Android_reservationOrderListQuery.ReservationOrder> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.ReservationOrder {
         var _serviceType : String? = null
         var _orderInfo : Android_reservationOrderListQuery.OrderInfo? = null

         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // The true argument buffers the orderInfo object, which OrderInfo.fromJson needs so
               // that it can rewind and read the same object again for each matching fragment; a
               // null orderInfo skips this entirely.
               1 -> _orderInfo = OrderInfo.obj(true).nullable().fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         return Android_reservationOrderListQuery.ReservationOrder(
            serviceType = _serviceType,
            orderInfo = _orderInfo
         )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.ReservationOrder) {
         writer.name("serviceType")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
         writer.name("orderInfo")
         // The buffered flag is passed here too, so the same wrapped adapter shape is used on both
         // the reading and the writing side.
         OrderInfo.obj(true).nullable().toJson(writer, customScalarAdapters, value.orderInfo)
      }

      val RESPONSE_NAMES: List<String> = listOf("serviceType", "orderInfo")
   }

   /**
    * OrderInfo reads each buffered object in two passes: a first pass that only looks for
    * __typename, then one rewound pass per fragment whose type condition matches.
    */
   object OrderInfo : Adapter<Android_reservationOrderListQuery.OrderInfo> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.OrderInfo {
         var __typename: String? = null
         var _onTableReservationOrder : Android_reservationOrderListQuery.OnTableReservationOrder? = null
         var _onTakeoutOrDeliveryOrder : Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder? = null

         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // StringAdapter is the non-null adapter, so a JSON null for __typename fails here
               // instead of being stored.
               0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         // A response whose orderInfo lacks __typename throws IllegalStateException with this
         // message, because neither fragment can be chosen without it.
         checkNotNull(__typename) {
            "__typename was not found"
         }

         // Fragment fields are only read when __typename matches; falseVariables and
         // deferredFragmentIdentifiers let skipped or deferred fragments evaluate to false, so their field
         // stays null.
         if (possibleTypes("TableReservationOrder").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // the buffered object is read again for the matching fragment
            reader.rewind()
            val fragmentInterface = OnTableReservationOrder.fromJson(reader, customScalarAdapters)
            _onTableReservationOrder = fragmentInterface
         }

         // Each possibleTypes check names a single type, so at most one fragment matches a given
         // __typename: "TableReservationOrder" fills onTableReservationOrder and leaves
         // onTakeoutOrDeliveryOrder null, and any other name leaves both null.
         if (possibleTypes("TakeoutOrDeliveryOrder").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The first pass left the reader past __typename, so rewinding sends the fragment
            // adapter back to the start of the object to see all of its fields.
            reader.rewind()
            val fragmentInterface = OnTakeoutOrDeliveryOrder.fromJson(reader, customScalarAdapters)
            _onTakeoutOrDeliveryOrder = fragmentInterface
         }

         return Android_reservationOrderListQuery.OrderInfo(
            __typename = __typename,
            onTableReservationOrder = _onTableReservationOrder,
            onTakeoutOrDeliveryOrder = _onTakeoutOrDeliveryOrder
         )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.OrderInfo) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         // Fragment fields are written into the same JSON object right after __typename, and a
         // null fragment writes nothing, so the output keeps the flat shape the reader expects.
         value.onTableReservationOrder?.let { OnTableReservationOrder.toJson(writer, customScalarAdapters, it) }
         value.onTakeoutOrDeliveryOrder?.let { OnTakeoutOrDeliveryOrder.toJson(writer, customScalarAdapters, it) }
      }

      val RESPONSE_NAMES: List<String> = listOf("__typename")
   }

   /**
    * OnTableReservationOrder reads the rewound orderInfo object, whose __typename key is not in
    * its RESPONSE_NAMES.
    */
   object OnTableReservationOrder : Adapter<Android_reservationOrderListQuery.OnTableReservationOrder> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.OnTableReservationOrder {
         var _id : String? = null
         var _brandName : String? = null
         var _serviceType : String? = null
         var _reservationType : String? = null
         var _dateTime : NyTimestamp? = null
         var _state : String? = null
         var _storeName : String? = null
         var _storeAddress : String? = null
         var _storeImageLink : String? = null
         var _isToday : Boolean? = null
         var _dayOfWeek : String? = null
         var _numberOfPeople : Int? = null

         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               1 -> _brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               2 -> _serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               3 -> _reservationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // dateTime is a custom scalar, so its parsing is looked up in customScalarAdapters
               // under TimeStamp.type and gives an NyTimestamp; nullable() returns null for a JSON
               // null without calling that adapter.
               4 -> _dateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
               5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               6 -> _storeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               7 -> _storeAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               8 -> _storeImageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               9 -> _isToday = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               10 -> _dayOfWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               11 -> _numberOfPeople = NullableIntAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         return Android_reservationOrderListQuery.OnTableReservationOrder(
            id = _id,
            brandName = _brandName,
            serviceType = _serviceType,
            reservationType = _reservationType,
            dateTime = _dateTime,
            state = _state,
            storeName = _storeName,
            storeAddress = _storeAddress,
            storeImageLink = _storeImageLink,
            isToday = _isToday,
            dayOfWeek = _dayOfWeek,
            numberOfPeople = _numberOfPeople
         )
      }

      /**
       * The write order here matches RESPONSE_NAMES, so a value written by this method and read
       * back by fromJson lands in the same fields.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.OnTableReservationOrder) {
         writer.name("id")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("brandName")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)
         writer.name("serviceType")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
         writer.name("reservationType")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationType)
         writer.name("dateTime")
         // The same registered TimeStamp adapter is used for writing as for reading, so the JSON
         // form of dateTime depends on how it is registered.
         customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.dateTime)
         writer.name("state")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
         writer.name("storeName")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeName)
         writer.name("storeAddress")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeAddress)
         writer.name("storeImageLink")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeImageLink)
         writer.name("isToday")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isToday)
         writer.name("dayOfWeek")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
         writer.name("numberOfPeople")
         NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfPeople)
      }

      /**
       * Indices 0 to 11 of this list line up with the twelve when branches in fromJson, for
       * example 4 is dateTime and 11 is numberOfPeople.
       */
      val RESPONSE_NAMES: List<String> = listOf("id", "brandName", "serviceType", "reservationType", "dateTime", "state", "storeName", "storeAddress", "storeImageLink", "isToday", "dayOfWeek", "numberOfPeople")
   }

   /**
    * OnTakeoutOrDeliveryOrder reads the same buffered object in the same way as
    * OnTableReservationOrder, but its field set has displayId and orderType and no store fields or
    * numberOfPeople.
    */
   object OnTakeoutOrDeliveryOrder : Adapter<Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder {
         var _id : String? = null
         var _brandName : String? = null
         var _displayId : String? = null
         var _serviceType : String? = null
         var _orderType : String? = null
         var _dateTime : NyTimestamp? = null
         var _state : String? = null
         var _isToday : Boolean? = null
         var _dayOfWeek : String? = null

         loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               1 -> _brandName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               2 -> _displayId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               3 -> _serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               4 -> _orderType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // As in the table reservation adapter, dateTime is parsed through the TimeStamp
               // custom scalar adapter and becomes null when the JSON value is null.
               5 -> _dateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
               6 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               7 -> _isToday = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               8 -> _dayOfWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }

         return Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder(
            id = _id,
            brandName = _brandName,
            displayId = _displayId,
            serviceType = _serviceType,
            orderType = _orderType,
            dateTime = _dateTime,
            state = _state,
            isToday = _isToday,
            dayOfWeek = _dayOfWeek
         )
      }

      /**
       * Fields are written in RESPONSE_NAMES order, with null values written as explicit JSON
       * nulls.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_reservationOrderListQuery.OnTakeoutOrDeliveryOrder) {
         writer.name("id")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("brandName")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandName)
         writer.name("displayId")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayId)
         writer.name("serviceType")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
         writer.name("orderType")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderType)
         writer.name("dateTime")
         customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.dateTime)
         writer.name("state")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
         writer.name("isToday")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isToday)
         writer.name("dayOfWeek")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
      }

      /**
       * Indices 0 to 8 line up with the when branches in fromJson, for example 5 is dateTime and 8
       * is dayOfWeek.
       */
      val RESPONSE_NAMES: List<String> = listOf("id", "brandName", "displayId", "serviceType", "orderType", "dateTime", "state", "isToday", "dayOfWeek")
   }
}
