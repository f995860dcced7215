/*
 * Converts the JSON response of ECouponListQuery to and from Kotlin objects in three levels. Data
 * holds a list of ShopECouponList, each of those holds a list of ECouponList, and each ECouponList
 * carries an id, two type strings, two discount amounts and a start and end time. Reading descends
 * through nested list and object wrappers, and writing follows the same path. Every value at every
 * level is nullable, including the lists and their entries. The adapters hold no state;
 * customScalarAdapters is passed through every call so that the TimeStamp fields reach their
 * registered adapter.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.type.TimeStamp

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ECouponListQuery_ResponseAdapter {
  public object Data : Adapter<ECouponListQuery.Data> {
    /**
     * Position 0 is the index selectName reports for shopECouponList, and it matches the 0 branch
     * below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("shopECouponList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ECouponListQuery.Data {
      // Here the top-level field is itself a list, whereas CouponListQuery wraps its list in a
      // single object.
      var _shopECouponList: List<ECouponListQuery.ShopECouponList?>? = null

      while(true) {
        // The loop stops on the first result that is not a listed index, such as the end of the
        // object. Unseen fields stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // This chain accepts a null list, an array, null entries within it and an object for
          // each non-null entry. So "shopECouponList": [] yields an empty list, not null.
          0 -> _shopECouponList =  ShopECouponList.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ECouponListQuery.Data(
        shopECouponList = _shopECouponList
      )
    }

    /**
     * Every name is written unconditionally, so null values appear as explicit JSON nulls rather
     * than being left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ECouponListQuery.Data,
    ) {
      writer.name("shopECouponList")
      ShopECouponList.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.shopECouponList)
    }
  }

  public object ShopECouponList : Adapter<ECouponListQuery.ShopECouponList> {
    public val RESPONSE_NAMES: List<String> = listOf("eCouponList")

    /**
     * Like every fromJson here, it reads inside an object that its obj() wrapper has already
     * opened.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ECouponListQuery.ShopECouponList {
      var _eCouponList: List<ECouponListQuery.ECouponList?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Two list levels nest here. A response of two shops with three coupons each becomes two
          // ShopECouponList entries holding three ECouponList apiece.
          0 -> _eCouponList =  ECouponList.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ECouponListQuery.ShopECouponList(
        eCouponList = _eCouponList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ECouponListQuery.ShopECouponList,
    ) {
      writer.name("eCouponList")
      ECouponList.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.eCouponList)
    }
  }

  public object ECouponList : Adapter<ECouponListQuery.ECouponList> {
    /**
     * The seven names map in order to branches 0 to 6 in fromJson. Inserting a name without
     * shifting the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "typeDef", "discountTypeDef",
        "discountPercent", "discountPrice", "startDateTime", "endDateTime")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ECouponListQuery.ECouponList {
      // Here id is an Int read through NullableIntAdapter, whereas Coupon in CouponListQuery holds
      // its id as a String.
      var _id: Int? = null
      var _typeDef: String? = null
      var _discountTypeDef: String? = null
      // discountPercent and discountPrice are read independently. Nothing here checks that only
      // one is set or relates either to discountTypeDef.
      var _discountPercent: Double? = null
      var _discountPrice: Double? = null
      var _startDateTime: NyTimestamp? = null
      var _endDateTime: NyTimestamp? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id =  NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _typeDef =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _discountTypeDef =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _discountPercent =  NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _discountPrice =  NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The NyTimestamp comes from the adapter registered for TimeStamp.type, which is looked
          // up on every call. nullable() handles a JSON null before that adapter is reached.
          5 -> _startDateTime =  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type)
              .nullable().fromJson(reader, customScalarAdapters)
          6 -> _endDateTime =  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If a field arrives twice, its last value wins, because each branch simply overwrites its
      // variable.
      return ECouponListQuery.ECouponList(
        id = _id,
        typeDef = _typeDef,
        discountTypeDef = _discountTypeDef,
        discountPercent = _discountPercent,
        discountPrice = _discountPrice,
        startDateTime = _startDateTime,
        endDateTime = _endDateTime
      )
    }

    /**
     * Writes the seven fields in the same order as RESPONSE_NAMES, whatever order they arrived in.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ECouponListQuery.ECouponList,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)
      writer.name("discountTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.discountTypeDef)
      writer.name("discountPercent")
      // A null discount is written as an explicit null by NullableDoubleAdapter.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discountPercent)
      writer.name("discountPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discountPrice)
      writer.name("startDateTime")
      // Writing uses the same looked-up adapter as reading, so times are written in whatever form
      // the registered TimeStamp adapter produces.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.endDateTime)
    }
  }
}
