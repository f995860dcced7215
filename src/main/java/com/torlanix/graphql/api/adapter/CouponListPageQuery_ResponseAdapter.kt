/*
 * Converts the JSON response of CouponListPageQuery to and from its Kotlin data classes, with one
 * adapter object per level of nesting. Reading starts at Data and goes down through Page,
 * CouponListPage and the list of Feed entries, then into each Feed's Shop, Coupon and Content.
 * Each level hands its child objects to the next adapter, wrapped with obj() and nullable(). Every
 * field is nullable, so a missing or null JSON value becomes a null property. Timestamp fields go
 * through whichever adapter is registered for the TimeStamp scalar in the CustomScalarAdapters
 * passed in, so both directions must use the same registry for values to round-trip.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.CouponListPageQuery
import com.torlanix.graphql.api.type.TimeStamp

object CouponListPageQuery_ResponseAdapter {

  object Coupon : Adapter<CouponListPageQuery.Coupon> {
    /**
     * The position of each name in this list is the number selectName returns for it, so the
     * branches in fromJson must keep the same order. For example, "kind" is index 5 and is read by
     * branch 5. A new field has to be added here and to the when block at the same position.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "isEnabled", "countLimit",
        "usageLimit", "type", "kind", "useStartDate", "useEndDate", "userTakeStatus",
        "userUsageStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Coupon {
      // Each property starts as null, so a key that never appears in the object leaves that
      // property null in the result instead of causing a failure.
      var name: kotlin.String? = null
      var isEnabled: kotlin.String? = null
      var countLimit: kotlin.String? = null
      var usageLimit: kotlin.String? = null
      var type: kotlin.String? = null
      var kind: kotlin.String? = null
      var useStartDate: NyTimestamp? = null
      var useEndDate: NyTimestamp? = null
      var userTakeStatus: kotlin.Boolean? = null
      var userUsageStatus: kotlin.Boolean? = null
      // Keys are matched by name, not by position, so the object's keys can arrive in any order.
      // The loop runs until selectName returns a value outside 0..9, which falls to the else
      // branch and ends reading this object.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isEnabled = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> countLimit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> usageLimit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The NyTimestamp value comes from the adapter registered for the TimeStamp scalar. The
          // nullable() wrapper passes a JSON null through as null before that adapter is asked to
          // parse anything.
          6 -> useStartDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          7 -> useEndDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          // The two status fields are the only booleans in this object; every other scalar field,
          // including isEnabled and the two limits, is read as a string.
          8 -> userTakeStatus = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> userUsageStatus = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.Coupon(
        name = name,
        isEnabled = isEnabled,
        countLimit = countLimit,
        usageLimit = usageLimit,
        type = type,
        kind = kind,
        useStartDate = useStartDate,
        useEndDate = useEndDate,
        userTakeStatus = userTakeStatus,
        userUsageStatus = userUsageStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Coupon
    ) {
      // toJson writes only name and value pairs, with no beginObject or endObject, so it must run
      // inside an object the caller has already opened, as the obj() wrappers in Feed do. Keys are
      // always written in this fixed order.
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isEnabled")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("countLimit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countLimit)
      writer.name("usageLimit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.usageLimit)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("kind")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.name("useStartDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.useStartDate)
      writer.name("useEndDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.useEndDate)
      writer.name("userTakeStatus")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.userTakeStatus)
      writer.name("userUsageStatus")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.userUsageStatus)
    }
  }

  object Shop : Adapter<CouponListPageQuery.Shop> {
    /**
     * Shop, Content, CouponListPage, Page and Data each read a single key, so their loops have
     * only branch 0, and any other result from selectName ends the read.
     */
    val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Shop {
      var title: kotlin.String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.Shop(
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Shop
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Content : Adapter<CouponListPageQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("uuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Content {
      var uuid: kotlin.String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.Content(
        uuid = uuid
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Content
    ) {
      writer.name("uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
  }

  object Feed : Adapter<CouponListPageQuery.Feed> {
    val RESPONSE_NAMES: List<String> = listOf("startDate", "endDate", "id", "shop", "coupon",
        "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Feed {
      var startDate: NyTimestamp? = null
      var endDate: NyTimestamp? = null
      var id: kotlin.String? = null
      var shop: CouponListPageQuery.Shop? = null
      var coupon: CouponListPageQuery.Coupon? = null
      var content: CouponListPageQuery.Content? = null
      while(true) {
        // Three nested adapters are reached from here, and Feed itself is reached only through
        // Feed.obj() in CouponListPage.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> startDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          1 -> endDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The obj() wrapper opens and closes the nested JSON object around Shop's field loop,
          // which does not do this itself. The nullable() wrapper outside it returns null for a
          // JSON null without opening anything.
          3 -> shop = Shop.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> coupon = Coupon.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> content = Content.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A Feed is still built when all six keys are missing, giving an object whose fields are all
      // null.
      return CouponListPageQuery.Feed(
        startDate = startDate,
        endDate = endDate,
        id = id,
        shop = shop,
        coupon = coupon,
        content = content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Feed
    ) {
      writer.name("startDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.startDate)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer,
          customScalarAdapters, value.endDate)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("shop")
      Shop.obj().nullable().toJson(writer, customScalarAdapters,
          value.shop)
      writer.name("coupon")
      Coupon.obj().nullable().toJson(writer,
          customScalarAdapters, value.coupon)
      writer.name("content")
      Content.obj().nullable().toJson(writer,
          customScalarAdapters, value.content)
    }
  }

  object CouponListPage : Adapter<CouponListPageQuery.CouponListPage> {
    val RESPONSE_NAMES: List<String> = listOf("feed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.CouponListPage {
      // A null list means the feed key was absent or null, while a null element means a null entry
      // inside the array.
      var feed: kotlin.collections.List<CouponListPageQuery.Feed?>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in: the last nullable() accepts a null feed,
          // list() walks the array, and the inner nullable() accepts null items. For example,
          // [{"id":"a"}, null] gives a two-element list holding one Feed with id "a" and its other
          // fields null, followed by a null.
          0 -> feed =
              Feed.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.CouponListPage(
        feed = feed
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.CouponListPage
    ) {
      writer.name("feed")
      // Writing uses the same wrapper chain, so a null list is written as null and null entries
      // are written as null inside the array.
      Feed.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.feed)
    }
  }

  object Page : Adapter<CouponListPageQuery.Page> {
    val RESPONSE_NAMES: List<String> = listOf("couponListPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Page {
      var couponListPage: CouponListPageQuery.CouponListPage? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> couponListPage =
              CouponListPage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.Page(
        couponListPage = couponListPage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Page
    ) {
      writer.name("couponListPage")
      CouponListPage.obj().nullable().toJson(writer,
          customScalarAdapters, value.couponListPage)
    }
  }

  /**
   * Data is the root of the response and, unlike the adapters below it, is not wrapped in obj() in
   * this file, so its caller has to open and close the enclosing data object.
   */
  object Data : Adapter<CouponListPageQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CouponListPageQuery.Data {
      var page: CouponListPageQuery.Page? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> page = Page.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return CouponListPageQuery.Data(
        page = page
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CouponListPageQuery.Data
    ) {
      writer.name("page")
      Page.obj().nullable().toJson(writer, customScalarAdapters,
          value.page)
    }
  }
}
