/*
 * Converts the sidebar query's JSON response to and from a tree of Kotlin objects, with one
 * Adapter object for each response shape. Data is the root. Its fromJson walks the field names
 * with selectName and hands each matched field to a nested adapter wrapped in obj, nullable and
 * list layers. It builds the result only after the object runs out of fields, and toJson mirrors
 * this by writing each name and delegating its value. Shapes that carry fragments or type
 * conditions read the same object twice, first for their own fields and then again after rewind,
 * so every rewind happens inside an object opened by obj(true). Time values go through the scalar
 * adapter that customScalarAdapters supplies for TimeStamp, and every call passes that same
 * customScalarAdapters down unchanged.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_getSidebarQuery
import com.torlanix.graphql.api.fragment.MultiLayerCategoryItemImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.SidebarCategoryListItemImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.SidebarCmsLinkImpl_ResponseAdapter
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Holds one Adapter per response shape. None of them keeps mutable state beyond its read-only
 * RESPONSE_NAMES list, so a single instance serves every parse, and shapes refer to each other
 * directly by object name.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantVisibilityModifier")
public object Android_getSidebarQuery_ResponseAdapter {
  /**
   * Android_getSidebarQuery_ResponseAdapter.Data
   *     shopECouponList: ShopECouponList
   *     couponList: CouponList
   *     shopIntroduction: ShopIntroduction
   *     cmsSidebarInfo: CmsSidebarInfo
   *     activityList: ActivityList
   *     shopCategoryListV2: ShopCategoryListV2
   *     rewardPointList: RewardPointList
   *     remoteConfig: RemoteConfig
   */
  public object Data : Adapter<Android_getSidebarQuery.Data> {
    /**
     * Holds the field names in the order their indices appear in fromJson. selectName returns a
     * position in this list, so "cmsSidebarInfo" comes back as 3 and is stored in cmsSidebarInfo.
     * If this list is reordered, the when branches must be renumbered with it, or values land in
     * the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "shopECouponList",
    "couponList",
    "shopIntroduction",
    "cmsSidebarInfo",
    "activityList",
    "shopCategoryListV2",
    "rewardPointList",
    "remoteConfig"
    )

    /**
     * Expects the reader to be positioned inside the root object already. Fields may arrive in any
     * order, so each is first collected into a local and the Data is built only after the loop
     * ends. None of the eight fields is required: a field absent from the JSON simply stays null
     * and causes no error.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.Data {
      var shopECouponList: List<Android_getSidebarQuery.ShopECouponList?>? =
          null
      var couponList: Android_getSidebarQuery.CouponList? = null
      var shopIntroduction: Android_getSidebarQuery.ShopIntroduction? = null
      var cmsSidebarInfo: Android_getSidebarQuery.CmsSidebarInfo? = null
      var activityList: List<Android_getSidebarQuery.ActivityList?>? = null
      var shopCategoryListV2: Android_getSidebarQuery.ShopCategoryListV2? =
          null
      var rewardPointList: List<Android_getSidebarQuery.RewardPointList?>? =
          null
      var remoteConfig: Android_getSidebarQuery.RemoteConfig? = null
      // selectName returns the index of the next name found in RESPONSE_NAMES, skipping names that
      // are not listed. It returns -1 once the object has no more fields, which falls to else and
      // ends the loop. Every fromJson below uses this same pattern.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The layers read from the outside in. The outer nullable accepts JSON null for the
          // whole list, list reads the array, the inner nullable allows null entries, and obj
          // opens and closes each element object around ShopECouponList.fromJson. For example,
          // [null, {"eCouponList": []}] becomes a two-element list whose first entry is null.
          0 -> shopECouponList =
              ShopECouponList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A single optional object: obj supplies beginObject and endObject around
          // CouponList.fromJson, which itself only reads fields.
          1 -> couponList =
              CouponList.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> shopIntroduction =
              ShopIntroduction.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> cmsSidebarInfo =
              CmsSidebarInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          // Same list layering as shopECouponList, so both a null array and null elements are kept
          // as null rather than rejected.
          4 -> activityList =
              ActivityList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> shopCategoryListV2 =
              ShopCategoryListV2.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> rewardPointList =
              RewardPointList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object because RemoteConfig.fromJson rewinds it to read the
          // AndroidRemoteConfig part; without the buffer the reader could not go back to the start
          // of the object.
          7 -> remoteConfig =
              RemoteConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each field is passed through as read, so whatever the loop did not see reaches the
      // constructor as null.
      return Android_getSidebarQuery.Data(
        shopECouponList = shopECouponList,
        couponList = couponList,
        shopIntroduction = shopIntroduction,
        cmsSidebarInfo = cmsSidebarInfo,
        activityList = activityList,
        shopCategoryListV2 = shopCategoryListV2,
        rewardPointList = rewardPointList,
        remoteConfig = remoteConfig
      )
    }

    /**
     * Writes names and values only; the enclosing object has to be opened and closed by the
     * caller, as obj() does for the nested shapes. Every name is written unconditionally, and
     * nullable writes JSON null for a null value, so the output always carries all eight keys.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.Data
    ) {
      writer.name("shopECouponList")
      // The same adapter chain used for reading, now writing: a null list becomes null, and
      // otherwise each entry is written as null or as an object.
      ShopECouponList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.shopECouponList)
      writer.name("couponList")
      CouponList.obj().nullable().toJson(writer, customScalarAdapters, value.couponList)
      writer.name("shopIntroduction")
      ShopIntroduction.obj().nullable().toJson(writer, customScalarAdapters, value.shopIntroduction)
      writer.name("cmsSidebarInfo")
      CmsSidebarInfo.obj().nullable().toJson(writer, customScalarAdapters, value.cmsSidebarInfo)
      writer.name("activityList")
      ActivityList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.activityList)
      writer.name("shopCategoryListV2")
      ShopCategoryListV2.obj().nullable().toJson(writer, customScalarAdapters, value.shopCategoryListV2)
      writer.name("rewardPointList")
      RewardPointList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.rewardPointList)
      writer.name("remoteConfig")
      // Uses the buffered obj(true) form here as well, matching the reader side, so the same
      // adapter instance shape is used in both directions.
      RemoteConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.remoteConfig)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ShopECouponList
   *     eCouponList: ECouponList
   */
  public object ShopECouponList : Adapter<Android_getSidebarQuery.ShopECouponList> {
    /**
     * The only field this wrapper shape selects.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "eCouponList"
    )

    /**
     * Returns a ShopECouponList even when the object is empty, with eCouponList left null.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ShopECouponList {
      var eCouponList: List<Android_getSidebarQuery.ECouponList?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A nullable list of nullable coupon objects, read with the same layering as the root
          // lists.
          0 -> eCouponList =
              ECouponList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.ShopECouponList(
        eCouponList = eCouponList
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ShopECouponList
    ) {
      writer.name("eCouponList")
      // Always writes the eCouponList key, with null when the list is absent.
      ECouponList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.eCouponList)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ECouponList
   *     name: String
   *     typeDef: String
   *     couponTotalCount: Int
   *     startDateTime: NyTimestamp
   *     endDateTime: NyTimestamp
   */
  public object ECouponList : Adapter<Android_getSidebarQuery.ECouponList> {
    /**
     * The indices 0 to 4 in fromJson follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "typeDef",
    "couponTotalCount",
    "startDateTime",
    "endDateTime"
    )

    /**
     * All five fields are optional. A field that is missing or explicitly null leaves its local
     * null, and the object is still built.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ECouponList {
      var name: String? = null
      var typeDef: String? = null
      var couponTotalCount: Int? = null
      var startDateTime: NyTimestamp? = null
      var endDateTime: NyTimestamp? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> typeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only couponTotalCount is numeric here. A JSON null gives null instead of failing,
          // because this adapter is the nullable form.
          2 -> couponTotalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The TimeStamp scalar becomes NyTimestamp through the adapter that customScalarAdapters
          // returns for TimeStamp.type. That lookup runs on every read of the field. The nullable
          // wrapper handles JSON null itself, so the scalar adapter only ever sees non-null
          // values.
          3 -> startDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> endDateTime =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the ECouponList only after the loop has consumed every field of the object.
      return Android_getSidebarQuery.ECouponList(
        name = name,
        typeDef = typeDef,
        couponTotalCount = couponTotalCount,
        startDateTime = startDateTime,
        endDateTime = endDateTime
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ECouponList
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)
      writer.name("couponTotalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.couponTotalCount)
      writer.name("startDateTime")
      // Serialises through the same looked-up scalar adapter, so the adapter registered for
      // TimeStamp must handle writing NyTimestamp as well as reading it.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endDateTime)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.CouponList
   *     feed: Feed
   */
  public object CouponList : Adapter<Android_getSidebarQuery.CouponList> {
    /**
     * The only field this shape selects.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "feed"
    )

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.CouponList {
      // The local starts null, so a response with no feed key yields a CouponList whose feed is
      // null.
      var feed: List<Android_getSidebarQuery.Feed?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each feed entry is an object read by Feed, and null entries are allowed.
          0 -> feed =
              Feed.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.CouponList(
        feed = feed
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.CouponList
    ) {
      writer.name("feed")
      // Writes feed with the same nested adapters used by fromJson.
      Feed.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.feed)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.Feed
   *     coupon: Coupon
   *     startDate: NyTimestamp
   *     endDate: NyTimestamp
   */
  public object Feed : Adapter<Android_getSidebarQuery.Feed> {
    /**
     * The names behind indices 0 to 2; the first one holds a nested object and the other two hold
     * timestamps.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "coupon",
    "startDate",
    "endDate"
    )

    /**
     * Reads an optional nested coupon plus two optional timestamps, with no required field.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.Feed {
      var coupon: Android_getSidebarQuery.Coupon? = null
      var startDate: NyTimestamp? = null
      var endDate: NyTimestamp? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj opens the nested coupon object for Coupon.fromJson, and nullable leaves the coupon
          // null when the JSON value is null.
          0 -> coupon =
              Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
          // Goes through the same TimeStamp scalar lookup as the coupon date fields in
          // ECouponList.
          1 -> startDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> endDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.Feed(
        coupon = coupon,
        startDate = startDate,
        endDate = endDate
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.Feed
    ) {
      writer.name("coupon")
      // Writes null for a missing coupon, and otherwise a full object with all four Coupon keys.
      Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
      writer.name("startDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.Coupon
   *     kind: String
   *     countLimit: String
   *     usageLimit: String
   *     isEnabled: String
   */
  public object Coupon : Adapter<Android_getSidebarQuery.Coupon> {
    /**
     * Four names, all of them read as strings.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "kind",
    "countLimit",
    "usageLimit",
    "isEnabled"
    )

    /**
     * All four values, isEnabled included, are kept as the raw strings from the response and are
     * not converted to numbers or booleans. Every field is optional.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.Coupon {
      var kind: String? = null
      var countLimit: String? = null
      var usageLimit: String? = null
      var isEnabled: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countLimit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> usageLimit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // isEnabled is kept as a String, so callers compare its text rather than a Boolean.
          3 -> isEnabled = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.Coupon(
        kind = kind,
        countLimit = countLimit,
        usageLimit = usageLimit,
        isEnabled = isEnabled
      )
    }

    /**
     * Writes the four strings back in list order, with null for any value that is missing.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.Coupon
    ) {
      writer.name("kind")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.name("countLimit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countLimit)
      writer.name("usageLimit")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.usageLimit)
      writer.name("isEnabled")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ShopIntroduction
   *     shopName: String
   *     promotionList: PromotionList
   */
  public object ShopIntroduction : Adapter<Android_getSidebarQuery.ShopIntroduction> {
    /**
     * Index 0 is shopName and index 1 is promotionList.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "shopName",
    "promotionList"
    )

    /**
     * Collects the shop name and its promotions; both stay null when they are missing.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ShopIntroduction {
      var shopName: String? = null
      var promotionList: List<Android_getSidebarQuery.PromotionList?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shopName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A nullable list of nullable promotion objects, each handled by PromotionList.
          1 -> promotionList =
              PromotionList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.ShopIntroduction(
        shopName = shopName,
        promotionList = promotionList
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ShopIntroduction
    ) {
      writer.name("shopName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shopName)
      writer.name("promotionList")
      // Writes the promotions using the same nested list adapter that reads them.
      PromotionList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionList)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.PromotionList
   *     id: Int
   *     name: String
   *     promotionTargetType: String
   *     promotionTargetList: Int
   *     promotionConditionType: String
   *     promotionConditionDiscountType: String
   */
  public object PromotionList : Adapter<Android_getSidebarQuery.PromotionList> {
    /**
     * The names behind indices 0 to 5. promotionTargetList holds an array, although the header
     * above lists it as Int.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "promotionTargetType",
    "promotionTargetList",
    "promotionConditionType",
    "promotionConditionDiscountType"
    )

    /**
     * id is the one required field in this shape; the other five may be absent or null. Parsing
     * fails as soon as the object ends without an id.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.PromotionList {
      var id: Int? = null
      var name: String? = null
      var promotionTargetType: String? = null
      var promotionTargetList: List<Int?>? = null
      var promotionConditionType: String? = null
      var promotionConditionDiscountType: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is the non-null form, so a JSON null for id is not accepted here, unlike
          // the nullable adapters used for every other field.
          0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> promotionTargetType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // promotionTargetList is an array of optional integers: [3, null, 7] becomes listOf(3,
          // null, 7), and the outer nullable lets the whole value be null.
          3 -> promotionTargetList =
              NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> promotionConditionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> promotionConditionDiscountType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id never appeared, its local is still null and missingField throws with the field name
      // instead of returning a PromotionList.
      return Android_getSidebarQuery.PromotionList(
        id = id ?: missingField(reader, "id"),
        name = name,
        promotionTargetType = promotionTargetType,
        promotionTargetList = promotionTargetList,
        promotionConditionType = promotionConditionType,
        promotionConditionDiscountType = promotionConditionDiscountType
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.PromotionList
    ) {
      writer.name("id")
      // id is a non-null Int in the model, so it is written with the non-null adapter.
      IntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promotionTargetType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionTargetType)
      writer.name("promotionTargetList")
      // Writes the integer list with the same adapter chain that reads it.
      NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionTargetList)
      writer.name("promotionConditionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionConditionType)
      writer.name("promotionConditionDiscountType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionConditionDiscountType)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.CmsSidebarInfo
   *     customLinkListMenu: CustomLinkListMenu
   *     activityMenu: ActivityMenu
   *     customLinkListMenuSwitch: Boolean
   *     categoryMenuSwitch: Boolean
   *     activityMenuSwitch: Boolean
   */
  public object CmsSidebarInfo : Adapter<Android_getSidebarQuery.CmsSidebarInfo> {
    /**
     * Index 0 and 1 hold nested menu objects, while 2 to 4 hold the three switches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "customLinkListMenu",
    "activityMenu",
    "customLinkListMenuSwitch",
    "categoryMenuSwitch",
    "activityMenuSwitch"
    )

    /**
     * Both menu objects are optional, but the three switches are required booleans, and the object
     * is built only when all three are present.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.CmsSidebarInfo {
      var customLinkListMenu: Android_getSidebarQuery.CustomLinkListMenu? = null
      var activityMenu: Android_getSidebarQuery.ActivityMenu? = null
      var customLinkListMenuSwitch: Boolean? = null
      var categoryMenuSwitch: Boolean? = null
      var activityMenuSwitch: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested menu is read by CustomLinkListMenu inside an object opened by obj.
          0 -> customLinkListMenu =
              CustomLinkListMenu.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> activityMenu = ActivityMenu.obj().nullable().fromJson(reader, customScalarAdapters)
          // BooleanAdapter is the non-null form, so each switch must be a JSON true or false.
          2 -> customLinkListMenuSwitch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> categoryMenuSwitch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> activityMenuSwitch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any switch the loop never saw makes missingField throw, which rules out a CmsSidebarInfo
      // with a defaulted flag. The switches are checked in the order shown, so the first missing
      // one is the one reported.
      return Android_getSidebarQuery.CmsSidebarInfo(
        customLinkListMenu = customLinkListMenu,
        activityMenu = activityMenu,
        customLinkListMenuSwitch = customLinkListMenuSwitch ?: missingField(reader, "customLinkListMenuSwitch"),
        categoryMenuSwitch = categoryMenuSwitch ?: missingField(reader, "categoryMenuSwitch"),
        activityMenuSwitch = activityMenuSwitch ?: missingField(reader, "activityMenuSwitch")
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.CmsSidebarInfo
    ) {
      writer.name("customLinkListMenu")
      CustomLinkListMenu.obj().nullable().toJson(writer, customScalarAdapters, value.customLinkListMenu)
      writer.name("activityMenu")
      ActivityMenu.obj().nullable().toJson(writer, customScalarAdapters, value.activityMenu)
      writer.name("customLinkListMenuSwitch")
      // The switches are non-null in the model, so each is written as a plain boolean.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.customLinkListMenuSwitch)
      writer.name("categoryMenuSwitch")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.categoryMenuSwitch)
      writer.name("activityMenuSwitch")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.activityMenuSwitch)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.CustomLinkListMenu
   *     title: String
   *     customLinkList: CustomLinkList
   */
  public object CustomLinkListMenu : Adapter<Android_getSidebarQuery.CustomLinkListMenu> {
    /**
     * Index 0 is the title and index 1 is the list of links.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "title",
    "customLinkList"
    )

    /**
     * Reads the menu title and its list of top-level links; both are optional.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.CustomLinkListMenu {
      var title: String? = null
      var customLinkList: List<Android_getSidebarQuery.CustomLinkList?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each link object so that CustomLinkList.fromJson can rewind it and
          // read the SidebarCmsLink fragment from the start.
          1 -> customLinkList =
              CustomLinkList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.CustomLinkListMenu(
        title = title,
        customLinkList = customLinkList
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.CustomLinkListMenu
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("customLinkList")
      // The same buffered list adapter is used for writing, keeping the two directions symmetric.
      CustomLinkList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.customLinkList)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.CustomLinkList
   *     __typename: String
   *     childList: ChildList
   *     SidebarCmsLink: SidebarCmsLink
   */
  public object CustomLinkList : Adapter<Android_getSidebarQuery.CustomLinkList> {
    /**
     * Only the fields this shape selects directly; the fields of the SidebarCmsLink fragment are
     * read by its own adapter in the second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "childList"
    )

    /**
     * Reads one buffered object in two passes. The loop collects __typename and childList, then
     * the rewind lets the fragment adapter read the same object again from its first field.
     * Rewinding relies on the obj(true) wrapper at the call site, which holds the object in
     * memory.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.CustomLinkList {
      var __typename: String? = null
      var childList: List<Android_getSidebarQuery.ChildList?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null form, so __typename must be a string if it appears; if
          // it is absent, missingField catches it below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The children are buffered too, because ChildList.fromJson performs its own rewind for
          // the same fragment.
          1 -> childList =
              ChildList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val sidebarCmsLink = SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.fromJson(reader, customScalarAdapters)
      // __typename is only checked once both passes are done, so a missing type name still throws
      // even though the fragment was already read.
      return Android_getSidebarQuery.CustomLinkList(
        __typename = __typename ?: missingField(reader, "__typename"),
        childList = childList,
        sidebarCmsLink = sidebarCmsLink
      )
    }

    /**
     * Writes the fields this shape selects first, then the fragment's part of the same value.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.CustomLinkList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childList")
      ChildList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childList)
      // The fragment adapter is called without an obj() wrapper, so whatever it writes goes into
      // the object that is already open for this link, next to __typename and childList.
      SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.toJson(writer, customScalarAdapters, value.sidebarCmsLink)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ChildList
   *     __typename: String
   *     childList: ChildList1
   *     SidebarCmsLink: SidebarCmsLink
   */
  public object ChildList : Adapter<Android_getSidebarQuery.ChildList> {
    /**
     * These names are the same as for CustomLinkList, one level down the link tree.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "childList"
    )

    /**
     * Uses the same two-pass read as CustomLinkList. Its children use ChildList1, which selects no
     * childList of its own, so nesting through these shapes stops at that level.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ChildList {
      var __typename: String? = null
      var childList: List<Android_getSidebarQuery.ChildList1?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each child because ChildList1 also rewinds to read its fragment.
          1 -> childList =
              ChildList1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val sidebarCmsLink = SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.fromJson(reader, customScalarAdapters)
      // Combines the first-pass fields with the fragment result; a missing __typename throws.
      return Android_getSidebarQuery.ChildList(
        __typename = __typename ?: missingField(reader, "__typename"),
        childList = childList,
        sidebarCmsLink = sidebarCmsLink
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ChildList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childList")
      ChildList1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childList)
      // Like CustomLinkList, the fragment writes into the open object of this child.
      SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.toJson(writer, customScalarAdapters, value.sidebarCmsLink)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ChildList1
   *     __typename: String
   *     SidebarCmsLink: SidebarCmsLink
   */
  public object ChildList1 : Adapter<Android_getSidebarQuery.ChildList1> {
    /**
     * __typename is the only field of its own; every other field of this entry comes from the
     * fragment.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * The innermost link level: it reads __typename, then rewinds once to let the SidebarCmsLink
     * fragment adapter read the rest of the buffered object.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ChildList1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val sidebarCmsLink = SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.fromJson(reader, customScalarAdapters)
      // Fails through missingField when no __typename was found in the first pass.
      return Android_getSidebarQuery.ChildList1(
        __typename = __typename ?: missingField(reader, "__typename"),
        sidebarCmsLink = sidebarCmsLink
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ChildList1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment fields after __typename, inside the same open object.
      SidebarCmsLinkImpl_ResponseAdapter.SidebarCmsLink.toJson(writer, customScalarAdapters, value.sidebarCmsLink)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ActivityMenu
   *     caption: String
   *     title: String
   */
  public object ActivityMenu : Adapter<Android_getSidebarQuery.ActivityMenu> {
    /**
     * Index 0 is caption and index 1 is title.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "caption",
    "title"
    )

    /**
     * Both strings are optional, so an empty object yields an ActivityMenu with two nulls.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ActivityMenu {
      var caption: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.ActivityMenu(
        caption = caption,
        title = title
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ActivityMenu
    ) {
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ActivityList
   *     id: String
   *     name: String
   */
  public object ActivityList : Adapter<Android_getSidebarQuery.ActivityList> {
    /**
     * Here id is listed as a string, unlike the integer ids in PromotionList and RewardPointList.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name"
    )

    /**
     * Reads id as an optional String; neither field is required.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ActivityList {
      var id: String? = null
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.ActivityList(
        id = id,
        name = name
      )
    }

    /**
     * Writes both keys every time, with null for missing values.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ActivityList
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ShopCategoryListV2
   *     count: Int
   *     categoryList: CategoryList
   */
  public object ShopCategoryListV2 : Adapter<Android_getSidebarQuery.ShopCategoryListV2> {
    /**
     * Index 0 is count and index 1 is categoryList.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "count",
    "categoryList"
    )

    /**
     * count is an optional Int and is not checked against the length of categoryList.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ShopCategoryListV2 {
      var count: Int? = null
      var categoryList: List<Android_getSidebarQuery.CategoryList?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each category because CategoryList.fromJson rewinds to evaluate its
          // type-conditioned fragments.
          1 -> categoryList =
              CategoryList.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getSidebarQuery.ShopCategoryListV2(
        count = count,
        categoryList = categoryList
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ShopCategoryListV2
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("categoryList")
      // Writes the categories with the same buffered list adapter used for reading.
      CategoryList.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.categoryList)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.CategoryList
   *     __typename: String
   *     onCategoryListItem: OnCategoryListItem
   *     onMultiLayerCategoryListItem: OnMultiLayerCategoryListItem
   */
  public object CategoryList : Adapter<Android_getSidebarQuery.CategoryList> {
    /**
     * Only __typename is read up front; its value decides which of the two inline parts are read
     * afterwards.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * First finds __typename, then for each type condition that matches, rewinds the buffered
     * object and lets the matching adapter read it again. An entry whose type name matches neither
     * condition is still returned, carrying only __typename.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.CategoryList {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Keeps scanning after __typename is found until the object is exhausted, so the reader
          // reaches the end whatever the field order.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when no __typename arrived, since no
      // type condition can be evaluated without it.
      check(__typename != null) { "__typename was not found" }
      var onCategoryListItem: Android_getSidebarQuery.OnCategoryListItem? =
          null
      var onMultiLayerCategoryListItem: Android_getSidebarQuery.OnMultiLayerCategoryListItem? =
          null
      // possibleTypes builds a condition that holds when __typename is in the listed set. Each set
      // here has a single, different name, so for any given entry at most one of the two branches
      // runs. For example, "MultiLayerCategoryListItem" fills only onMultiLayerCategoryListItem.
      if (possibleTypes("CategoryListItem").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds because the __typename loop has already consumed the object's fields, and
        // OnCategoryListItem has to read them from the start.
        reader.rewind()
        onCategoryListItem = OnCategoryListItem.fromJson(reader, customScalarAdapters)
      }
      // Checked on its own rather than as an else branch; the one-name sets above still keep the
      // two branches from both running.
      if (possibleTypes("MultiLayerCategoryListItem").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // Reads the whole buffered object again through OnMultiLayerCategoryListItem, which itself
        // rewinds once more for its fragment.
        onMultiLayerCategoryListItem =
            OnMultiLayerCategoryListItem.fromJson(reader, customScalarAdapters)
      }
      return Android_getSidebarQuery.CategoryList(
        __typename = __typename,
        onCategoryListItem = onCategoryListItem,
        onMultiLayerCategoryListItem = onMultiLayerCategoryListItem
      )
    }

    /**
     * Writes __typename, then only the inline parts that are present, all into the object already
     * open for this entry.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.CategoryList
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A branch left null on reading writes nothing, so an entry with an unmatched type name
      // comes out as just its __typename.
      if (value.onCategoryListItem != null) {
        OnCategoryListItem.toJson(writer, customScalarAdapters, value.onCategoryListItem)
      }
      if (value.onMultiLayerCategoryListItem != null) {
        OnMultiLayerCategoryListItem.toJson(writer, customScalarAdapters, value.onMultiLayerCategoryListItem)
      }
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.OnCategoryListItem
   *     __typename: String
   *     childList: ChildList2
   *     SidebarCategoryListItem: SidebarCategoryListItem
   */
  public object OnCategoryListItem : Adapter<Android_getSidebarQuery.OnCategoryListItem> {
    /**
     * Fields selected inside the CategoryListItem condition; the SidebarCategoryListItem fragment
     * supplies the others.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "childList"
    )

    /**
     * Runs inside CategoryList's buffered object after its rewind, then rewinds again for the
     * SidebarCategoryListItem fragment. As a result the same object is scanned three times: by
     * CategoryList, by this loop, and by the fragment adapter.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.OnCategoryListItem {
      var __typename: String? = null
      var childList: List<Android_getSidebarQuery.ChildList2?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Children are buffered with obj(true) because ChildList2 also rewinds for its fragment.
          1 -> childList =
              ChildList2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val sidebarCategoryListItem =
          SidebarCategoryListItemImpl_ResponseAdapter.SidebarCategoryListItem.fromJson(reader, customScalarAdapters)
      // Fails through missingField only after both this pass and the fragment pass have run.
      return Android_getSidebarQuery.OnCategoryListItem(
        __typename = __typename ?: missingField(reader, "__typename"),
        childList = childList,
        sidebarCategoryListItem = sidebarCategoryListItem
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.OnCategoryListItem
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childList")
      ChildList2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childList)
      // The fragment adapter is called without obj(), so its fields go into the object already
      // opened for this category.
      SidebarCategoryListItemImpl_ResponseAdapter.SidebarCategoryListItem.toJson(writer,
          customScalarAdapters, value.sidebarCategoryListItem)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ChildList2
   *     __typename: String
   *     SidebarCategoryListItem: SidebarCategoryListItem
   */
  public object ChildList2 : Adapter<Android_getSidebarQuery.ChildList2> {
    /**
     * Holds only __typename, because this child level selects no childList.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * The last level under OnCategoryListItem: it reads __typename, then rewinds so that
     * SidebarCategoryListItemImpl_ResponseAdapter can read the fragment from the same buffered
     * object.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ChildList2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val sidebarCategoryListItem =
          SidebarCategoryListItemImpl_ResponseAdapter.SidebarCategoryListItem.fromJson(reader, customScalarAdapters)
      // Throws through missingField when the first pass found no __typename.
      return Android_getSidebarQuery.ChildList2(
        __typename = __typename ?: missingField(reader, "__typename"),
        sidebarCategoryListItem = sidebarCategoryListItem
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ChildList2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment fields into the open object of this child.
      SidebarCategoryListItemImpl_ResponseAdapter.SidebarCategoryListItem.toJson(writer,
          customScalarAdapters, value.sidebarCategoryListItem)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.OnMultiLayerCategoryListItem
   *     __typename: String
   *     childList: ChildList3
   *     multiLayerCategoryItem: MultiLayerCategoryItem
   */
  public object OnMultiLayerCategoryListItem : Adapter<Android_getSidebarQuery.OnMultiLayerCategoryListItem> {
    /**
     * Fields selected inside the MultiLayerCategoryListItem condition.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "childList"
    )

    /**
     * Mirrors OnCategoryListItem for the multi-layer type. Children use ChildList3, and the
     * fragment part comes from MultiLayerCategoryItemImpl_ResponseAdapter after a rewind of the
     * same buffered object.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.OnMultiLayerCategoryListItem {
      var __typename: String? = null
      var childList: List<Android_getSidebarQuery.ChildList3?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Children are buffered because ChildList3 rewinds for its own fragment read.
          1 -> childList =
              ChildList3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val multiLayerCategoryItem = MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.fromJson(reader,
          customScalarAdapters)
      // Builds the result from the first-pass fields plus the fragment; a missing __typename
      // throws.
      return Android_getSidebarQuery.OnMultiLayerCategoryListItem(
        __typename = __typename ?: missingField(reader, "__typename"),
        childList = childList,
        multiLayerCategoryItem = multiLayerCategoryItem
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.OnMultiLayerCategoryListItem
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childList")
      ChildList3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childList)
      // Writes the multi-layer fragment into the object already open for this category, with no
      // obj() wrapper of its own.
      MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.toJson(writer,
          customScalarAdapters, value.multiLayerCategoryItem)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ChildList3
   *     __typename: String
   *     childList: ChildList4
   *     MultiLayerCategoryItem: MultiLayerCategoryItem
   */
  public object ChildList3 : Adapter<Android_getSidebarQuery.ChildList3> {
    /**
     * This level selects childList again, one step deeper than ChildList2 does.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "childList"
    )

    /**
     * Reads __typename and nested children, then rewinds for the MultiLayerCategoryItem fragment.
     * Its children use ChildList4, which selects no childList, so nesting through these shapes
     * ends there.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ChildList3 {
      var __typename: String? = null
      var childList: List<Android_getSidebarQuery.ChildList4?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each nested child object is buffered for the rewind in ChildList4.
          1 -> childList =
              ChildList4.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val multiLayerCategoryItem = MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.fromJson(reader,
          customScalarAdapters)
      // missingField runs only after both passes, as in the other fragment-bearing shapes.
      return Android_getSidebarQuery.ChildList3(
        __typename = __typename ?: missingField(reader, "__typename"),
        childList = childList,
        multiLayerCategoryItem = multiLayerCategoryItem
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ChildList3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("childList")
      ChildList4.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childList)
      MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.toJson(writer,
          customScalarAdapters, value.multiLayerCategoryItem)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.ChildList4
   *     __typename: String
   *     MultiLayerCategoryItem: MultiLayerCategoryItem
   */
  public object ChildList4 : Adapter<Android_getSidebarQuery.ChildList4> {
    /**
     * Holds only __typename; the other fields of this level come from the fragment.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * The deepest multi-layer level: it reads __typename, rewinds, and hands the whole buffered
     * object to the MultiLayerCategoryItem fragment adapter.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.ChildList4 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the start of the same object
      reader.rewind()
      val multiLayerCategoryItem = MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.fromJson(reader,
          customScalarAdapters)
      // Throws through missingField when __typename was absent.
      return Android_getSidebarQuery.ChildList4(
        __typename = __typename ?: missingField(reader, "__typename"),
        multiLayerCategoryItem = multiLayerCategoryItem
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.ChildList4
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MultiLayerCategoryItemImpl_ResponseAdapter.MultiLayerCategoryItem.toJson(writer,
          customScalarAdapters, value.multiLayerCategoryItem)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.RewardPointList
   *     id: Int
   *     name: String
   *     imageUrl: String
   *     startDate: NyTimestamp
   *     endDate: NyTimestamp
   *     exchangeEndDate: NyTimestamp
   *     exchangeStartDate: NyTimestamp
   */
  public object RewardPointList : Adapter<Android_getSidebarQuery.RewardPointList> {
    /**
     * The names behind indices 0 to 6: after the three plain fields come four timestamps, listed
     * with the end date before the start date.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name",
    "imageUrl",
    "startDate",
    "endDate",
    "exchangeEndDate",
    "exchangeStartDate"
    )

    /**
     * All seven fields are optional. id is a nullable Int here, whereas PromotionList requires its
     * id, so a reward entry without an id is still returned.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.RewardPointList {
      var id: Int? = null
      var name: String? = null
      var imageUrl: String? = null
      var startDate: NyTimestamp? = null
      var endDate: NyTimestamp? = null
      var exchangeEndDate: NyTimestamp? = null
      var exchangeStartDate: NyTimestamp? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the nullable adapter, so a JSON null id is accepted.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each of the four dates goes through the TimeStamp scalar adapter from
          // customScalarAdapters, and JSON null leaves the date null without calling that adapter.
          3 -> startDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> endDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          5 -> exchangeEndDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          6 -> exchangeStartDate =
              customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields missing from the object reach the constructor as null, with no missingField check.
      return Android_getSidebarQuery.RewardPointList(
        id = id,
        name = name,
        imageUrl = imageUrl,
        startDate = startDate,
        endDate = endDate,
        exchangeEndDate = exchangeEndDate,
        exchangeStartDate = exchangeStartDate
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.RewardPointList
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("startDate")
      // Writes each date with the same looked-up scalar adapter, writing null for a missing date.
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.startDate)
      writer.name("endDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
      writer.name("exchangeEndDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.exchangeEndDate)
      writer.name("exchangeStartDate")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters, value.exchangeStartDate)
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.RemoteConfig
   *     __typename: String
   *     onAndroidRemoteConfig: OnAndroidRemoteConfig
   */
  public object RemoteConfig : Adapter<Android_getSidebarQuery.RemoteConfig> {
    /**
     * Only __typename is read directly; the AndroidRemoteConfig part is read after the type check.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
    )

    /**
     * Uses the same pattern as CategoryList with a single type condition. It first reads
     * __typename, and only when that equals AndroidRemoteConfig does it rewind the buffered object
     * and read OnAndroidRemoteConfig. For any other type name, onAndroidRemoteConfig stays null.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.RemoteConfig {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename, check throws IllegalStateException before any type condition is
      // tested.
      check(__typename != null) { "__typename was not found" }
      var onAndroidRemoteConfig: Android_getSidebarQuery.OnAndroidRemoteConfig? =
          null
      // The condition holds only for the type name AndroidRemoteConfig, the single member of this
      // set.
      if (possibleTypes("AndroidRemoteConfig").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds because the __typename loop has already passed over isSidebarRefereeEnabled.
        reader.rewind()
        onAndroidRemoteConfig = OnAndroidRemoteConfig.fromJson(reader, customScalarAdapters)
      }
      return Android_getSidebarQuery.RemoteConfig(
        __typename = __typename,
        onAndroidRemoteConfig = onAndroidRemoteConfig
      )
    }

    /**
     * Writes __typename, then adds the inline part only when it was present on reading.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.RemoteConfig
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A remote config of another type writes only its __typename key.
      if (value.onAndroidRemoteConfig != null) {
        OnAndroidRemoteConfig.toJson(writer, customScalarAdapters, value.onAndroidRemoteConfig)
      }
    }
  }

  /**
   * Android_getSidebarQuery_ResponseAdapter.OnAndroidRemoteConfig
   *     isSidebarRefereeEnabled: Boolean
   */
  public object OnAndroidRemoteConfig : Adapter<Android_getSidebarQuery.OnAndroidRemoteConfig> {
    /**
     * The single field of this inline part.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
    "isSidebarRefereeEnabled"
    )

    /**
     * Reached only after RemoteConfig has rewound the buffered object. The flag is required, so
     * this part cannot be built without it.
     */
    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_getSidebarQuery.OnAndroidRemoteConfig {
      var isSidebarRefereeEnabled: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is the non-null form: the flag must be a JSON true or false.
          0 -> isSidebarRefereeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the loop never saw the flag, missingField throws, which also fails the enclosing
      // RemoteConfig read.
      return Android_getSidebarQuery.OnAndroidRemoteConfig(
        isSidebarRefereeEnabled = isSidebarRefereeEnabled ?: missingField(reader, "isSidebarRefereeEnabled")
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Android_getSidebarQuery.OnAndroidRemoteConfig
    ) {
      writer.name("isSidebarRefereeEnabled")
      // The flag is non-null in the model, so it is written as a plain boolean.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSidebarRefereeEnabled)
    }
  }
}
