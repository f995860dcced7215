/*
 * Converts the JSON response of CouponListQuery to and from its nested Kotlin model. Each level
 * has its own adapter object: Data holds couponList, CouponList holds a feed list, each Feed holds
 * a coupon, and Coupon holds the leaf fields. Reading descends level by level through obj(),
 * nullable() and list() wrappers, and writing follows the same path. Every field is nullable, and
 * the adapters keep no state. The only input shared between calls is customScalarAdapters, which
 * supplies the TimeStamp adapter for the two date fields.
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
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.type.TimeStamp

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object CouponListQuery_ResponseAdapter {
  public object Data : Adapter<CouponListQuery.Data> {
    /**
     * Each position in RESPONSE_NAMES is the index selectName returns for that name, so entry 0
     * must stay paired with the 0 branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("couponList")

    /**
     * Reads the fields of an object the reader is already inside; it never opens or closes braces
     * itself.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListQuery.Data {
      var _couponList: CouponListQuery.CouponList? = null

      while(true) {
        // Any result other than a listed index ends the loop, including the end of the object. A
        // field never seen keeps null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object's braces, and nullable() turns a JSON null
          // into null without calling CouponList.fromJson.
          0 -> _couponList =  CouponList.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CouponListQuery.Data(
        couponList = _couponList
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListQuery.Data,
    ) {
      // The name is always written, so a null couponList appears as an explicit null.
      writer.name("couponList")
      CouponList.obj().nullable()
          .toJson(writer, customScalarAdapters, value.couponList)
    }
  }

  public object CouponList : Adapter<CouponListQuery.CouponList> {
    public val RESPONSE_NAMES: List<String> = listOf("feed")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListQuery.CouponList {
      var _feed: List<CouponListQuery.Feed?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrappers apply from the outside in: the outer nullable accepts "feed": null, list()
          // walks the array, the inner nullable keeps null entries, and obj() opens each object.
          // For example, [{"coupon": null}, null] reads as two entries: a Feed with coupon null,
          // then null.
          0 -> _feed =  Feed.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CouponListQuery.CouponList(
        feed = _feed
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListQuery.CouponList,
    ) {
      writer.name("feed")
      // Uses the same wrapper chain as the read, so null entries are written back in their
      // positions.
      Feed.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.feed)
    }
  }

  public object Feed : Adapter<CouponListQuery.Feed> {
    public val RESPONSE_NAMES: List<String> = listOf("coupon")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListQuery.Feed {
      var _coupon: CouponListQuery.Coupon? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _coupon =  Coupon.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CouponListQuery.Feed(
        coupon = _coupon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListQuery.Feed,
    ) {
      writer.name("coupon")
      Coupon.obj().nullable()
          .toJson(writer, customScalarAdapters, value.coupon)
    }
  }

  public object Coupon : Adapter<CouponListQuery.Coupon> {
    /**
     * Indices 0 to 3 select the branches in fromJson, so inserting a name without shifting those
     * branches would assign values to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "useStartDate", "useEndDate", "kind")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListQuery.Coupon {
      var _id: String? = null
      var _useStartDate: NyTimestamp? = null
      var _useEndDate: NyTimestamp? = null
      var _kind: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The TimeStamp adapter is looked up in customScalarAdapters on every read. nullable()
          // handles a JSON null before that adapter is reached.
          1 -> _useStartDate =  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type)
              .nullable().fromJson(reader, customScalarAdapters)
          2 -> _useEndDate =  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type)
              .nullable().fromJson(reader, customScalarAdapters)
          // kind is kept as a plain nullable string, with no mapping to a fixed set of values.
          3 -> _kind =  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A field the JSON omitted reaches the constructor as null.
      return CouponListQuery.Coupon(
        id = _id,
        useStartDate = _useStartDate,
        useEndDate = _useEndDate,
        kind = _kind
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListQuery.Coupon,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("useStartDate")
      // Writing uses the same looked-up adapter as reading, so dates are written in whatever form
      // the registered adapter produces.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.useStartDate)
      writer.name("useEndDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.useEndDate)
      writer.name("kind")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
    }
  }
}
