/*
 * Converts the JSON response of Android_getCmsCateringReservationQuery to and from its Kotlin
 * model classes, with one adapter object per selection level. Parsing recurses from Data through
 * Catering and Reservation into the two brand adapters and then into Store or Store1. Each level
 * hands the nested value to the next through obj(), nullable() and list() wrappers. Every field is
 * nullable: reading leaves any absent key null, while writing always emits every key in a fixed
 * order, with an explicit null where a value is null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.Android_getCmsCateringReservationQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object Android_getCmsCateringReservationQuery_ResponseAdapter {
  /**
   * Top-level adapter whose fromJson expects the reader to be already inside the response object,
   * since it only walks field names and never opens or closes an object itself.
   */
  object Data : Adapter<Android_getCmsCateringReservationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.Data {
      var catering: Android_getCmsCateringReservationQuery.Catering? = null
      // Fields are accepted in any order: selectName gives each name's position in RESPONSE_NAMES,
      // and any other result ends the loop, leaving catering null if its key never appeared.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around Catering.fromJson, and nullable()
          // turns a JSON null into a null value without descending.
          0 -> catering = Catering.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.Data(
        catering = catering
      )
    }

    /**
     * Writes only the name/value pair, so the caller must have begun the enclosing object; a null
     * catering becomes an explicit JSON null rather than being skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.Data) {
      writer.name("catering")
      Catering.obj().nullable().toJson(writer, customScalarAdapters, value.catering)
    }

    /**
     * List order defines the indices matched in fromJson's when branches, so inserting or
     * reordering a name requires renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("catering")
  }

  object Catering : Adapter<Android_getCmsCateringReservationQuery.Catering> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.Catering {
      var reservation: Android_getCmsCateringReservationQuery.Reservation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated reservation key simply overwrites the earlier value, since the loop
          // reassigns the variable each time the name is selected.
          0 -> reservation = Reservation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.Catering(
        reservation = reservation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.Catering) {
      writer.name("reservation")
      Reservation.obj().nullable().toJson(writer, customScalarAdapters, value.reservation)
    }

    val RESPONSE_NAMES: List<String> = listOf("reservation")
  }

  object Reservation : Adapter<Android_getCmsCateringReservationQuery.Reservation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.Reservation {
      // Both lists stay null when their keys are missing, which differs from an empty list parsed
      // from [].
      var tableReservationBrands: List<Android_getCmsCateringReservationQuery.TableReservationBrand?>? = null
      var takeoutOrDeliveryBrands: List<Android_getCmsCateringReservationQuery.TakeoutOrDeliveryBrand?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read inside out: each element may be an object or null, and the list
          // itself may be null, so [null, {...}] yields a two-entry list whose first entry is
          // null.
          0 -> tableReservationBrands = TableReservationBrand.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> takeoutOrDeliveryBrands = TakeoutOrDeliveryBrand.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.Reservation(
        tableReservationBrands = tableReservationBrands,
        takeoutOrDeliveryBrands = takeoutOrDeliveryBrands
      )
    }

    /**
     * Writes both lists even when null, in RESPONSE_NAMES order; keys outside RESPONSE_NAMES are
     * never written back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.Reservation) {
      writer.name("tableReservationBrands")
      TableReservationBrand.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tableReservationBrands)
      writer.name("takeoutOrDeliveryBrands")
      TakeoutOrDeliveryBrand.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.takeoutOrDeliveryBrands)
    }

    val RESPONSE_NAMES: List<String> = listOf("tableReservationBrands", "takeoutOrDeliveryBrands")
  }

  /**
   * The when indices 0 to 3 follow RESPONSE_NAMES, so a serviceType key, for example, selects
   * index 2 and lands in the serviceType variable; id, name and serviceType are all read as
   * nullable strings.
   */
  object TableReservationBrand : Adapter<Android_getCmsCateringReservationQuery.TableReservationBrand> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.TableReservationBrand {
      var id: String? = null
      var name: String? = null
      var serviceType: String? = null
      var stores: List<Android_getCmsCateringReservationQuery.Store?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Stores here are parsed with Store, not Store1, so table-reservation stores get a
          // different Kotlin type from takeout or delivery stores, even though both carry only id
          // and name.
          3 -> stores = Store.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.TableReservationBrand(
        id = id,
        name = name,
        serviceType = serviceType,
        stores = stores
      )
    }

    /**
     * Emits id, name, serviceType and stores in that fixed order, regardless of the order they
     * arrived in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.TableReservationBrand) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("serviceType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
      writer.name("stores")
      Store.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "serviceType", "stores")
  }

  /**
   * Leaf adapter: an empty store object {} parses to Store(id = null, name = null) and is written
   * back, inside the braces obj() adds, with id and name both null.
   */
  object Store : Adapter<Android_getCmsCateringReservationQuery.Store> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.Store {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.Store(
        id = id,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.Store) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name")
  }

  /**
   * Mirrors TableReservationBrand field for field, differing only in the model it builds and in
   * parsing stores with Store1; a change to one brand's fields does not carry over to the other.
   */
  object TakeoutOrDeliveryBrand : Adapter<Android_getCmsCateringReservationQuery.TakeoutOrDeliveryBrand> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.TakeoutOrDeliveryBrand {
      var id: String? = null
      var name: String? = null
      var serviceType: String? = null
      var stores: List<Android_getCmsCateringReservationQuery.Store1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> stores = Store1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.TakeoutOrDeliveryBrand(
        id = id,
        name = name,
        serviceType = serviceType,
        stores = stores
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.TakeoutOrDeliveryBrand) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("serviceType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
      writer.name("stores")
      Store1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.stores)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "serviceType", "stores")
  }

  /**
   * Has the same shape as Store but is a separate adapter, because TakeoutOrDeliveryBrand.stores
   * is typed as a list of Store1.
   */
  object Store1 : Adapter<Android_getCmsCateringReservationQuery.Store1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getCmsCateringReservationQuery.Store1 {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getCmsCateringReservationQuery.Store1(
        id = id,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getCmsCateringReservationQuery.Store1) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name")
  }
}
