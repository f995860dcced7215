/*
 * Converts the JSON response of Android_getEcouponListQuery into its Data, ShopECouponList and
 * ECouponList models, and converts them back. Data.fromJson reads shopECouponList. Each entry of
 * that list is read by ShopECouponList.fromJson, and each of its eCouponList entries by
 * ECouponList.fromJson, so control goes one nesting level down per object. Every field at every
 * level is nullable, so a missing key leaves its value null instead of failing. The toJson methods
 * walk the same tree, writing each field name and then its value, with null written as JSON null.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_getEcouponListQuery
import com.torlanix.graphql.api.type.TimeStamp

object Android_getEcouponListQuery_ResponseAdapter {
  object Data: Adapter<Android_getEcouponListQuery.Data> {
    /**
     * Each position in this list is the index selectName returns for that key, so the order must
     * match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "shopECouponList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getEcouponListQuery.Data {
      var _shopECouponList: List<Android_getEcouponListQuery.ShopECouponList?>? = null
      // The loop reads keys until selectName gives something other than 0. A key that never
      // appears leaves _shopECouponList null, so {} yields Data(shopECouponList = null).
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the chain from the inside out. obj() reads one JSON object with ShopECouponList,
          // nullable() lets that element be null, list() reads an array of them, and the outer
          // nullable() accepts a null array. So [null, {"eCouponList":[]}] becomes a two-entry
          // list whose first entry is null.
          0 -> _shopECouponList = ShopECouponList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getEcouponListQuery.Data(
        shopECouponList = _shopECouponList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getEcouponListQuery.Data) {
      // Only the fields are written here; the enclosing braces come from the caller, such as the
      // obj() wrapper.
      writer.name("shopECouponList")
      ShopECouponList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.shopECouponList)
    }
  }

  object ShopECouponList: Adapter<Android_getEcouponListQuery.ShopECouponList> {
    val RESPONSE_NAMES: List<String> = listOf(
        "eCouponList"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getEcouponListQuery.ShopECouponList {
      var _eCouponList: List<Android_getEcouponListQuery.ECouponList?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _eCouponList = ECouponList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getEcouponListQuery.ShopECouponList(
        eCouponList = _eCouponList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getEcouponListQuery.ShopECouponList) {
      writer.name("eCouponList")
      ECouponList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.eCouponList)
    }
  }

  object ECouponList: Adapter<Android_getEcouponListQuery.ECouponList> {
    val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "typeDef",
        "couponTotalCount",
        "startDateTime",
        "endDateTime"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : Android_getEcouponListQuery.ECouponList {
      var _name: String? = null
      var _typeDef: String? = null
      var _couponTotalCount: Int? = null
      var _startDateTime: NyTimestamp? = null
      var _endDateTime: NyTimestamp? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _typeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _couponTotalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The timestamp conversion is whatever adapter customScalarAdapters holds for
          // TimeStamp.type. nullable() wraps it so that a JSON null gives a null NyTimestamp.
          // endDateTime and both timestamp writes in toJson use the same lookup.
          3 -> _startDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _endDateTime = customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getEcouponListQuery.ECouponList(
        name = _name,
        typeDef = _typeDef,
        couponTotalCount = _couponTotalCount,
        startDateTime = _startDateTime,
        endDateTime = _endDateTime
      )
    }

    /**
     * Writes all five keys in list order even when values are null. For example, ECouponList(name
     * = "A") with the rest null gives "name":"A" followed by four fields set to null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getEcouponListQuery.ECouponList) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)
      writer.name("couponTotalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.couponTotalCount)
      writer.name("startDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endDateTime)
    }
  }
}
