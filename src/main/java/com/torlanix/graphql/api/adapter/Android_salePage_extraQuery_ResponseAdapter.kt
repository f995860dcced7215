/*
 * Converts one GraphQL query's JSON result to and from its Kotlin model classes, with one Apollo
 * Adapter object per object type in the selection. Reading starts at Data, whose salePage field
 * goes to SalePage, which calls the adapters for its nine subfields, and so on down to leaves such
 * as SkuPrice. Nested calls go through obj(), nullable() and list() wrappers that open objects,
 * accept JSON null and walk arrays. Each fromJson fills locals by the index reader.selectName
 * returns over RESPONSE_NAMES, and each toJson writes the same keys in that order. DisplayTag and
 * PromotionPrice rewind and reread their object for fragment fields, which needs Data1's
 * obj(true).
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_salePage_extraQuery
import com.torlanix.graphql.api.fragment.DisplayTagImpl_ResponseAdapter
import com.torlanix.graphql.api.fragment.PromotionPriceImpl_ResponseAdapter
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.adapter.PriceDisplayType_ResponseAdapter

/**
 * Silences the listed Kotlin inspections for every nested adapter; it has no effect at run time.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
/**
 * Holds the adapters as singleton objects, so every parse and every write reuses the same
 * instances. Besides their methods they hold only the immutable RESPONSE_NAMES lists, so no
 * mutable state is shared between calls.
 */
object Android_salePage_extraQuery_ResponseAdapter {
  /**
   * Root adapter for the operation's data object. Unlike the nested adapters it is not wrapped in
   * obj() here, so whoever calls fromJson must already have entered the data object, and whoever
   * calls toJson must already have begun it.
   */
  object Data : Adapter<Android_salePage_extraQuery.Data> {
    /**
     * Keys this adapter reads. A key's position in the list is the number selectName returns for
     * it, and it must stay equal to the matching branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("salePage")
  
    /**
     * Loops until selectName returns -1 at the end of the object; keys not in RESPONSE_NAMES are
     * skipped by the reader. If salePage never appears, the result carries null, the same as for
     * an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.Data {
      var salePage: Android_salePage_extraQuery.SalePage? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // SalePage.obj() wraps the SalePage adapter with beginObject and endObject, and
          // nullable() returns null for a JSON null without calling it. For example, {"salePage":
          // null} yields Data(salePage = null).
          0 ->
              salePage = SalePage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The model is built only after the loop has consumed the whole object, so the reader is
      // left just before the object's closing brace for the caller to handle.
      return Android_salePage_extraQuery.Data(
        salePage = salePage
      )
    }
  
    /**
     * Writes only the field, not the surrounding braces; the caller opens and closes the data
     * object. A null salePage is written as JSON null, not left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.Data
    ) {
      writer.name("salePage")
      SalePage.obj().nullable().toJson(writer, customScalarAdapters, value.salePage)
    }
  }

  /**
   * Adapter for the sale page object, the hub of the tree. Each of its nine fields is a nested
   * object or list handled by another adapter below, and all of them are nullable, so any subset
   * of keys may be missing from the response.
   */
  object SalePage : Adapter<Android_salePage_extraQuery.SalePage> {
    /**
     * This order fixes both the branch numbers 0 to 8 in fromJson and the key order toJson writes.
     * Adding a field means adding a name here, a branch with the next index, a constructor
     * argument and a toJson pair.
     */
    val RESPONSE_NAMES: List<String> = listOf("mainInfo", "subInfo", "hotList",
        "layoutTemplate", "regularSalePageSetting", "salePageRelatedCategory",
        "salePageRelatedProductBrand", "salePageListingAdditionalInfo",
        "salePageListingAddOnsInfo")
  
    /**
     * Reads fields in whatever order the JSON gives them. Each branch assigns its variable, so if
     * a key occurred twice, the later value would replace the earlier one. Variables start as
     * null, which is what the model receives for any absent key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SalePage {
      var mainInfo: Android_salePage_extraQuery.MainInfo? = null
      var subInfo: Android_salePage_extraQuery.SubInfo? = null
      var hotList: Android_salePage_extraQuery.HotList? = null
      var layoutTemplate: List<Android_salePage_extraQuery.LayoutTemplate?>? = null
      var regularSalePageSetting: Android_salePage_extraQuery.RegularSalePageSetting? = null
      var salePageRelatedCategory: Android_salePage_extraQuery.SalePageRelatedCategory? = null
      var salePageRelatedProductBrand: Android_salePage_extraQuery.SalePageRelatedProductBrand? =
          null
      var salePageListingAdditionalInfo: Android_salePage_extraQuery.SalePageListingAdditionalInfo?
          = null
      var salePageListingAddOnsInfo: Android_salePage_extraQuery.SalePageListingAddOnsInfo? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              mainInfo = MainInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          1 ->
              subInfo = SubInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->
              hotList = HotList.obj().nullable().fromJson(reader, customScalarAdapters)
          // The chain reads as a nullable list of nullable LayoutTemplate objects. For
          // "layoutTemplate": [{"title": "A"}, null] the result is a two-element list holding
          // LayoutTemplate(title = "A") and null; for "layoutTemplate": null it is null.
          3 ->
              layoutTemplate =
                  LayoutTemplate.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 ->
              regularSalePageSetting =
                  RegularSalePageSetting.obj().nullable().fromJson(reader, customScalarAdapters)
          5 ->
              salePageRelatedCategory =
                  SalePageRelatedCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          6 ->
              salePageRelatedProductBrand =
                  SalePageRelatedProductBrand.obj().nullable().fromJson(reader, customScalarAdapters)
          7 ->
              salePageListingAdditionalInfo =
                  SalePageListingAdditionalInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          8 ->
              salePageListingAddOnsInfo =
                  SalePageListingAddOnsInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Receives the nine locals by name, so their order here is free; only the RESPONSE_NAMES
      // order is tied to the branch numbers.
      return Android_salePage_extraQuery.SalePage(
        mainInfo = mainInfo,
        subInfo = subInfo,
        hotList = hotList,
        layoutTemplate = layoutTemplate,
        regularSalePageSetting = regularSalePageSetting,
        salePageRelatedCategory = salePageRelatedCategory,
        salePageRelatedProductBrand = salePageRelatedProductBrand,
        salePageListingAdditionalInfo = salePageListingAdditionalInfo,
        salePageListingAddOnsInfo = salePageListingAddOnsInfo
      )
    }
  
    /**
     * Emits all nine keys, null ones as JSON null, in RESPONSE_NAMES order. A response that lacked
     * a key therefore comes back out with that key present and null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SalePage
    ) {
      writer.name("mainInfo")
      MainInfo.obj().nullable().toJson(writer, customScalarAdapters, value.mainInfo)
      writer.name("subInfo")
      SubInfo.obj().nullable().toJson(writer, customScalarAdapters, value.subInfo)
      writer.name("hotList")
      HotList.obj().nullable().toJson(writer, customScalarAdapters, value.hotList)
      writer.name("layoutTemplate")
      // Uses the same wrapper chain as the read side. Changing one side without the other would
      // make JSON written here unreadable by fromJson.
      LayoutTemplate.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.layoutTemplate)
      writer.name("regularSalePageSetting")
      RegularSalePageSetting.obj().nullable().toJson(writer, customScalarAdapters,
          value.regularSalePageSetting)
      writer.name("salePageRelatedCategory")
      SalePageRelatedCategory.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageRelatedCategory)
      writer.name("salePageRelatedProductBrand")
      SalePageRelatedProductBrand.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageRelatedProductBrand)
      writer.name("salePageListingAdditionalInfo")
      SalePageListingAdditionalInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageListingAdditionalInfo)
      writer.name("salePageListingAddOnsInfo")
      SalePageListingAddOnsInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageListingAddOnsInfo)
    }
  }

  /**
   * Adapter for one element of the layoutTemplate list, carrying only a nullable title. SalePage
   * reaches it through obj(), so fromJson starts inside the element's braces.
   */
  object LayoutTemplate : Adapter<Android_salePage_extraQuery.LayoutTemplate> {
    val RESPONSE_NAMES: List<String> = listOf("title")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.LayoutTemplate {
      var title: String? = null
      // With a single known key, the loop still runs until -1, so any extra keys in the element
      // are consumed and skipped before the object is closed.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An object such as {"title": "Main", "other": 1} yields title "Main"; the other key is
          // skipped by selectName and does not reach the model.
          0 ->
              title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.LayoutTemplate(
        title = title
      )
    }
  
    /**
     * Writes the single title key; the braces come from the obj() wrapper used by SalePage.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.LayoutTemplate
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Adapter for the main info object, the widest in this query with 25 fields: flags, counts,
   * three timestamps and four lists of nested objects (installments, promotions, coupons and
   * per-SKU promotion prices). All fields are nullable.
   */
  object MainInfo : Adapter<Android_salePage_extraQuery.MainInfo> {
    /**
     * Indices run from 0 to 24 in this order. For example, "prepareDays" is index 16 and
     * "listingStartDateTime" is index 22, and those numbers must match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("installmentList", "isShowSoldQty", "soldQty",
        "isShowStockQty", "isShowTradesOrderList", "tradesOrderListUri",
        "isDisplayExcludeECouponDiscount", "promotions", "eCoupons", "freeShippingTypeTag",
        "purchaseExtraAmountThresholdV2", "isPurchaseExtra", "salePageKindDef",
        "canOverseaShipping", "isAPPOnlyPromotion", "isEnableBookingPickupDate", "prepareDays",
        "availablePickupStartDateTime", "availablePickupEndDateTime", "locationId", "serviceType",
        "promotionSkuPrices", "listingStartDateTime", "isShowSellingStartDateTime",
        "enableIsComingSoon")
  
    /**
     * Uses the same select-and-assign loop as the other adapters, with one local per field. The 25
     * branches dispatch to primitive adapters, to nested object adapters or to the TimeStamp
     * scalar adapter, and the locals pass unchanged to the constructor.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.MainInfo {
      var installmentList: List<Android_salePage_extraQuery.InstallmentList?>? = null
      var isShowSoldQty: Boolean? = null
      var soldQty: Int? = null
      var isShowStockQty: Boolean? = null
      var isShowTradesOrderList: Boolean? = null
      var tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri? = null
      var isDisplayExcludeECouponDiscount: Boolean? = null
      var promotions: List<Android_salePage_extraQuery.Promotion?>? = null
      var eCoupons: List<Android_salePage_extraQuery.ECoupon?>? = null
      var freeShippingTypeTag: Android_salePage_extraQuery.FreeShippingTypeTag? = null
      var purchaseExtraAmountThresholdV2: Double? = null
      var isPurchaseExtra: Boolean? = null
      var salePageKindDef: String? = null
      var canOverseaShipping: Boolean? = null
      var isAPPOnlyPromotion: Boolean? = null
      var isEnableBookingPickupDate: Boolean? = null
      var prepareDays: Int? = null
      var availablePickupStartDateTime: NyTimestamp? = null
      var availablePickupEndDateTime: NyTimestamp? = null
      var locationId: Int? = null
      var serviceType: String? = null
      var promotionSkuPrices: List<Android_salePage_extraQuery.PromotionSkuPrice?>? = null
      var listingStartDateTime: NyTimestamp? = null
      var isShowSellingStartDateTime: Boolean? = null
      var enableIsComingSoon: Boolean? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null list and a list holding null entries are both accepted. {"installmentList": []}
          // gives an empty list, not null, so an empty array and an absent key stay
          // distinguishable.
          0 ->
              installmentList =
                  InstallmentList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter maps JSON true or false to a Boolean and JSON null to null. A
          // missing key also leaves null, so null here does not say which of the two happened.
          1 ->
              isShowSoldQty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // soldQty is read as an Int independently of isShowSoldQty; the flag does not gate
          // whether the count is read or stored.
          2 ->
              soldQty = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              isShowStockQty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 ->
              isShowTradesOrderList = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A nested object with one path field; obj() enters its braces before
          // TradesOrderListUri.fromJson runs.
          5 ->
              tradesOrderListUri = TradesOrderListUri.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          6 ->
              isDisplayExcludeECouponDiscount =
                  NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 ->
              promotions = Promotion.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          8 ->
              eCoupons = ECoupon.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 ->
              freeShippingTypeTag =
                  FreeShippingTypeTag.obj().nullable().fromJson(reader, customScalarAdapters)
          // Read as a Double, so an integer in the JSON such as 500 becomes 500.0.
          10 ->
              purchaseExtraAmountThresholdV2 =
                  NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 ->
              isPurchaseExtra = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          12 ->
              salePageKindDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 ->
              canOverseaShipping = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 ->
              isAPPOnlyPromotion = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 ->
              isEnableBookingPickupDate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 ->
              prepareDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The adapter for the TimeStamp scalar is looked up in customScalarAdapters on each
          // call, so the NyTimestamp value that comes out depends on the adapter the client
          // registered for TimeStamp.type. nullable() keeps JSON null from reaching that adapter.
          17 ->
              availablePickupStartDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          18 ->
              availablePickupEndDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          19 ->
              locationId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 ->
              serviceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each element goes to PromotionSkuPrice, which itself holds a nested list of SkuPrice,
          // giving three levels: this list, a promotion entry, and its per-SKU price list.
          21 ->
              promotionSkuPrices =
                  PromotionSkuPrice.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          22 ->
              listingStartDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          23 ->
              isShowSellingStartDateTime = NullableBooleanAdapter.fromJson(reader,
                  customScalarAdapters)
          24 ->
              enableIsComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Receives all 25 locals by name. Reordering RESPONSE_NAMES does not affect this call, but
      // it breaks the index branches above.
      return Android_salePage_extraQuery.MainInfo(
        installmentList = installmentList,
        isShowSoldQty = isShowSoldQty,
        soldQty = soldQty,
        isShowStockQty = isShowStockQty,
        isShowTradesOrderList = isShowTradesOrderList,
        tradesOrderListUri = tradesOrderListUri,
        isDisplayExcludeECouponDiscount = isDisplayExcludeECouponDiscount,
        promotions = promotions,
        eCoupons = eCoupons,
        freeShippingTypeTag = freeShippingTypeTag,
        purchaseExtraAmountThresholdV2 = purchaseExtraAmountThresholdV2,
        isPurchaseExtra = isPurchaseExtra,
        salePageKindDef = salePageKindDef,
        canOverseaShipping = canOverseaShipping,
        isAPPOnlyPromotion = isAPPOnlyPromotion,
        isEnableBookingPickupDate = isEnableBookingPickupDate,
        prepareDays = prepareDays,
        availablePickupStartDateTime = availablePickupStartDateTime,
        availablePickupEndDateTime = availablePickupEndDateTime,
        locationId = locationId,
        serviceType = serviceType,
        promotionSkuPrices = promotionSkuPrices,
        listingStartDateTime = listingStartDateTime,
        isShowSellingStartDateTime = isShowSellingStartDateTime,
        enableIsComingSoon = enableIsComingSoon
      )
    }
  
    /**
     * Writes the 25 keys in RESPONSE_NAMES order, with null values kept. The three timestamp
     * fields go through the same looked-up scalar adapter as on reading, so the write format and
     * the read format come from one registration.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.MainInfo
    ) {
      writer.name("installmentList")
      InstallmentList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.installmentList)
      writer.name("isShowSoldQty")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSoldQty)
      writer.name("soldQty")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.soldQty)
      writer.name("isShowStockQty")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowStockQty)
      writer.name("isShowTradesOrderList")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowTradesOrderList)
      writer.name("tradesOrderListUri")
      TradesOrderListUri.obj().nullable().toJson(writer, customScalarAdapters, value.tradesOrderListUri)
      writer.name("isDisplayExcludeECouponDiscount")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplayExcludeECouponDiscount)
      writer.name("promotions")
      Promotion.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotions)
      writer.name("eCoupons")
      ECoupon.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.eCoupons)
      writer.name("freeShippingTypeTag")
      FreeShippingTypeTag.obj().nullable().toJson(writer, customScalarAdapters,
          value.freeShippingTypeTag)
      writer.name("purchaseExtraAmountThresholdV2")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.purchaseExtraAmountThresholdV2)
      writer.name("isPurchaseExtra")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPurchaseExtra)
      writer.name("salePageKindDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageKindDef)
      writer.name("canOverseaShipping")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canOverseaShipping)
      writer.name("isAPPOnlyPromotion")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAPPOnlyPromotion)
      writer.name("isEnableBookingPickupDate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableBookingPickupDate)
      writer.name("prepareDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.prepareDays)
      writer.name("availablePickupStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.availablePickupStartDateTime)
      writer.name("availablePickupEndDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.availablePickupEndDateTime)
      writer.name("locationId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.locationId)
      writer.name("serviceType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.serviceType)
      writer.name("promotionSkuPrices")
      PromotionSkuPrice.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.promotionSkuPrices)
      writer.name("listingStartDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.listingStartDateTime)
      writer.name("isShowSellingStartDateTime")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowSellingStartDateTime)
      writer.name("enableIsComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enableIsComingSoon)
    }
  }

  /**
   * Adapter for one installment option. bankList is a nullable list of nullable strings read with
   * NullableStringAdapter.list().nullable(), with no obj() because its elements are plain values.
   */
  object InstallmentList : Adapter<Android_salePage_extraQuery.InstallmentList> {
    val RESPONSE_NAMES: List<String> = listOf("hasInterest", "bankList", "displayName")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.InstallmentList {
      var hasInterest: Boolean? = null
      var bankList: List<String?>? = null
      var displayName: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              hasInterest = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // For "bankList": ["A", null] the result is ["A", null]; elements keep their order and
          // nulls are not dropped.
          1 ->
              bankList = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 ->
              displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.InstallmentList(
        hasInterest = hasInterest,
        bankList = bankList,
        displayName = displayName
      )
    }
  
    /**
     * Writes hasInterest, bankList and displayName in that order, with nulls included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.InstallmentList
    ) {
      writer.name("hasInterest")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasInterest)
      writer.name("bankList")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bankList)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Adapter for a one-field object holding a path string. An empty JSON object {} reads as
   * TradesOrderListUri(path = null), not as a null object.
   */
  object TradesOrderListUri : Adapter<Android_salePage_extraQuery.TradesOrderListUri> {
    val RESPONSE_NAMES: List<String> = listOf("path")
  
    /**
     * The path is passed through as the raw string received; nothing here parses or validates it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.TradesOrderListUri {
      var path: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.TradesOrderListUri(
        path = path
      )
    }
  
    /**
     * Writes only the path key; obj() in MainInfo.toJson adds the braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.TradesOrderListUri
    ) {
      writer.name("path")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    }
  }

  /**
   * Adapter for one entry of MainInfo.promotions, with 13 nullable fields, including two
   * timestamps and a nested list of member tiers.
   */
  object Promotion : Adapter<Android_salePage_extraQuery.Promotion> {
    /**
     * Index 9 is promotionTargetMemberTierList, the only nested list, and indices 6 and 7 are the
     * two timestamps read through the TimeStamp scalar adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("promotionId", "name", "isPromotionEngine",
        "typeDef", "targetRegionTypeDef", "discountTypeDef", "startDateTime", "endDateTime",
        "salePagePromotionLabel", "promotionTargetMemberTierList",
        "promotionEngineMemberCollectionId", "promotionEngineTargetMemberType", "displaySetting")
  
    /**
     * Reads any subset of the 13 keys in any order, and each missing one stays null. name and the
     * several TypeDef fields are kept as raw strings, with no mapping to enum types.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.Promotion {
      var promotionId: Int? = null
      var name: String? = null
      var isPromotionEngine: Boolean? = null
      var typeDef: String? = null
      var targetRegionTypeDef: String? = null
      var discountTypeDef: String? = null
      var startDateTime: NyTimestamp? = null
      var endDateTime: NyTimestamp? = null
      var salePagePromotionLabel: String? = null
      var promotionTargetMemberTierList:
          List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>? = null
      var promotionEngineMemberCollectionId: String? = null
      var promotionEngineTargetMemberType: String? = null
      var displaySetting: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              promotionId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              isPromotionEngine = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              typeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 ->
              targetRegionTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 ->
              discountTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // startDateTime and endDateTime are parsed independently, and nothing here checks that
          // the start precedes the end.
          6 ->
              startDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          7 ->
              endDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          8 ->
              salePagePromotionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each tier element goes through PromotionTargetMemberTierList.obj(). The whole list may
          // be null, and any element may be null.
          9 ->
              promotionTargetMemberTierList =
                  PromotionTargetMemberTierList.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          10 ->
              promotionEngineMemberCollectionId = NullableStringAdapter.fromJson(reader,
                  customScalarAdapters)
          11 ->
              promotionEngineTargetMemberType = NullableStringAdapter.fromJson(reader,
                  customScalarAdapters)
          12 ->
              displaySetting = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.Promotion(
        promotionId = promotionId,
        name = name,
        isPromotionEngine = isPromotionEngine,
        typeDef = typeDef,
        targetRegionTypeDef = targetRegionTypeDef,
        discountTypeDef = discountTypeDef,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        salePagePromotionLabel = salePagePromotionLabel,
        promotionTargetMemberTierList = promotionTargetMemberTierList,
        promotionEngineMemberCollectionId = promotionEngineMemberCollectionId,
        promotionEngineTargetMemberType = promotionEngineTargetMemberType,
        displaySetting = displaySetting
      )
    }
  
    /**
     * Writes the 13 keys in RESPONSE_NAMES order, with the two timestamps written by the
     * registered TimeStamp adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.Promotion
    ) {
      writer.name("promotionId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.promotionId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("isPromotionEngine")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPromotionEngine)
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)
      writer.name("targetRegionTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetRegionTypeDef)
      writer.name("discountTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.discountTypeDef)
      writer.name("startDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.endDateTime)
      writer.name("salePagePromotionLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePagePromotionLabel)
      writer.name("promotionTargetMemberTierList")
      PromotionTargetMemberTierList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.promotionTargetMemberTierList)
      writer.name("promotionEngineMemberCollectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionEngineMemberCollectionId)
      writer.name("promotionEngineTargetMemberType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionEngineTargetMemberType)
      writer.name("displaySetting")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displaySetting)
    }
  }

  /**
   * Adapter for one member tier of a promotion. It has its own isPromotionEngine field, read
   * separately from Promotion's field of the same name; the two values are not compared or
   * combined here.
   */
  object PromotionTargetMemberTierList :
      Adapter<Android_salePage_extraQuery.PromotionTargetMemberTierList> {
    val RESPONSE_NAMES: List<String> = listOf("promotionTargetMemberTierId",
        "crmShopMemberCardName", "isPromotionEngine")
  
    /**
     * A three-branch loop. An element such as {"promotionTargetMemberTierId": 3} gives tier id 3,
     * with the card name and the flag null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.PromotionTargetMemberTierList {
      var promotionTargetMemberTierId: Int? = null
      var crmShopMemberCardName: String? = null
      var isPromotionEngine: Boolean? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              promotionTargetMemberTierId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              crmShopMemberCardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              isPromotionEngine = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.PromotionTargetMemberTierList(
        promotionTargetMemberTierId = promotionTargetMemberTierId,
        crmShopMemberCardName = crmShopMemberCardName,
        isPromotionEngine = isPromotionEngine
      )
    }
  
    /**
     * Writes the three keys in list order into the element object opened by the list's obj()
     * wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.PromotionTargetMemberTierList
    ) {
      writer.name("promotionTargetMemberTierId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.promotionTargetMemberTierId)
      writer.name("crmShopMemberCardName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.crmShopMemberCardName)
      writer.name("isPromotionEngine")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPromotionEngine)
    }
  }

  /**
   * Adapter for one coupon in MainInfo.eCoupons. Its field names overlap with Promotion (typeDef,
   * discountTypeDef, start and end times), but this separate adapter parses them, so changes to
   * one do not carry over to the other.
   */
  object ECoupon : Adapter<Android_salePage_extraQuery.ECoupon> {
    /**
     * Eight keys with indices 0 to 7; id is index 4, and the timestamps are indices 2 and 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("eCouponWording", "typeDef", "startDateTime",
        "endDateTime", "id", "name", "discountTypeDef", "isOfferBySystem")
  
    /**
     * The timestamps use the TimeStamp scalar adapter, and the other six fields use the built-in
     * nullable adapters. An empty coupon object yields an ECoupon whose eight fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.ECoupon {
      var eCouponWording: String? = null
      var typeDef: String? = null
      var startDateTime: NyTimestamp? = null
      var endDateTime: NyTimestamp? = null
      var id: Int? = null
      var name: String? = null
      var discountTypeDef: String? = null
      var isOfferBySystem: Boolean? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              eCouponWording = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              typeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              startDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          3 ->
              endDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          4 ->
              id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 ->
              name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 ->
              discountTypeDef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 ->
              isOfferBySystem = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.ECoupon(
        eCouponWording = eCouponWording,
        typeDef = typeDef,
        startDateTime = startDateTime,
        endDateTime = endDateTime,
        id = id,
        name = name,
        discountTypeDef = discountTypeDef,
        isOfferBySystem = isOfferBySystem
      )
    }
  
    /**
     * Mirrors fromJson: it writes eight keys in list order, with nulls written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.ECoupon
    ) {
      writer.name("eCouponWording")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eCouponWording)
      writer.name("typeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeDef)
      writer.name("startDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.startDateTime)
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.endDateTime)
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("discountTypeDef")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.discountTypeDef)
      writer.name("isOfferBySystem")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOfferBySystem)
    }
  }

  /**
   * Adapter for a two-field object: a Boolean flag and a string tag. The two are stored
   * independently, so a response may carry true with a null tag or the reverse; this code does not
   * reconcile them.
   */
  object FreeShippingTypeTag : Adapter<Android_salePage_extraQuery.FreeShippingTypeTag> {
    val RESPONSE_NAMES: List<String> = listOf("hasFreeShippingTypeTag",
        "bestFreeShippingTypeTag")
  
    /**
     * Branch 0 reads the flag and branch 1 reads the tag. Key order in the JSON does not matter,
     * because each branch only assigns its own local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.FreeShippingTypeTag {
      var hasFreeShippingTypeTag: Boolean? = null
      var bestFreeShippingTypeTag: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              hasFreeShippingTypeTag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              bestFreeShippingTypeTag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.FreeShippingTypeTag(
        hasFreeShippingTypeTag = hasFreeShippingTypeTag,
        bestFreeShippingTypeTag = bestFreeShippingTypeTag
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.FreeShippingTypeTag
    ) {
      writer.name("hasFreeShippingTypeTag")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasFreeShippingTypeTag)
      writer.name("bestFreeShippingTypeTag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bestFreeShippingTypeTag)
    }
  }

  /**
   * Adapter for one element of MainInfo.promotionSkuPrices. Its names are in alphabetical order,
   * so index 0 is endDateTime and index 5 is startDateTime.
   */
  object PromotionSkuPrice : Adapter<Android_salePage_extraQuery.PromotionSkuPrice> {
    val RESPONSE_NAMES: List<String> = listOf("endDateTime", "label", "memberCollectionId",
        "promotionEngineId", "skuPrices", "startDateTime")
  
    /**
     * Example: {"promotionEngineId": 7, "skuPrices": [{"price": 99.5, "skuId": 1}]} yields
     * promotionEngineId 7 and a one-element skuPrices list, with label, memberCollectionId and
     * both timestamps null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.PromotionSkuPrice {
      var endDateTime: NyTimestamp? = null
      var label: String? = null
      var memberCollectionId: String? = null
      var promotionEngineId: Int? = null
      var skuPrices: List<Android_salePage_extraQuery.SkuPrice?>? = null
      var startDateTime: NyTimestamp? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              endDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          1 ->
              label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              memberCollectionId =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              promotionEngineId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Delegates each element to SkuPrice through obj(); SkuPrice itself never sees the array
          // brackets.
          4 ->
              skuPrices = SkuPrice.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          5 ->
              startDateTime =
                  customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.PromotionSkuPrice(
        endDateTime = endDateTime,
        label = label,
        memberCollectionId = memberCollectionId,
        promotionEngineId = promotionEngineId,
        skuPrices = skuPrices,
        startDateTime = startDateTime
      )
    }
  
    /**
     * Writes endDateTime first and startDateTime last, following RESPONSE_NAMES, so the output key
     * order is the list order rather than start before end.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.PromotionSkuPrice
    ) {
      writer.name("endDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.endDateTime)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("memberCollectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberCollectionId)
      writer.name("promotionEngineId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.promotionEngineId)
      writer.name("skuPrices")
      SkuPrice.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.skuPrices)
      writer.name("startDateTime")
      customScalarAdapters.responseAdapterFor<NyTimestamp>(TimeStamp.type).nullable().toJson(writer, customScalarAdapters,
          value.startDateTime)
    }
  }

  /**
   * Leaf adapter pairing a Double price with an Int skuId.
   */
  object SkuPrice : Adapter<Android_salePage_extraQuery.SkuPrice> {
    val RESPONSE_NAMES: List<String> = listOf("price", "skuId")
  
    /**
     * {"price": 120, "skuId": 5} gives price 120.0 and skuId 5. With skuId absent the element
     * still parses, with skuId null, so code that matches prices to SKUs can receive null ids.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SkuPrice {
      var price: Double? = null
      var skuId: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              skuId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SkuPrice(
        price = price,
        skuId = skuId
      )
    }
  
    /**
     * Writes price then skuId, both possibly as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SkuPrice
    ) {
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("skuId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.skuId)
    }
  }

  /**
   * Adapter for the secondary info block: two nested objects, moreInfo and moreInfoVideo, and a
   * list of property entries, each handed to its own adapter.
   */
  object SubInfo : Adapter<Android_salePage_extraQuery.SubInfo> {
    val RESPONSE_NAMES: List<String> = listOf("moreInfo", "moreInfoVideo",
        "notKeyPropertyList")
  
    /**
     * A three-branch loop. moreInfo and moreInfoVideo may each be null independently of the other
     * and of the list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SubInfo {
      var moreInfo: Android_salePage_extraQuery.MoreInfo? = null
      var moreInfoVideo: Android_salePage_extraQuery.MoreInfoVideo? = null
      var notKeyPropertyList: List<Android_salePage_extraQuery.NotKeyPropertyList?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              moreInfo = MoreInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          1 ->
              moreInfoVideo = MoreInfoVideo.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->
              notKeyPropertyList =
                  NotKeyPropertyList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SubInfo(
        moreInfo = moreInfo,
        moreInfoVideo = moreInfoVideo,
        notKeyPropertyList = notKeyPropertyList
      )
    }
  
    /**
     * Writes the three keys, delegating the nested bodies to MoreInfo, MoreInfoVideo and
     * NotKeyPropertyList through the same wrappers used when reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SubInfo
    ) {
      writer.name("moreInfo")
      MoreInfo.obj().nullable().toJson(writer, customScalarAdapters, value.moreInfo)
      writer.name("moreInfoVideo")
      MoreInfoVideo.obj().nullable().toJson(writer, customScalarAdapters, value.moreInfoVideo)
      writer.name("notKeyPropertyList")
      NotKeyPropertyList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.notKeyPropertyList)
    }
  }

  /**
   * Adapter with four nullable fields. salePageId is read as a String here, while Data1,
   * SalePageRelatedCategory and AddOnsProduct read a salePageId as an Int, so the same key name
   * carries different Kotlin types in different objects.
   */
  object MoreInfo : Adapter<Android_salePage_extraQuery.MoreInfo> {
    val RESPONSE_NAMES: List<String> = listOf("salePageId", "saleProductId",
        "saleProductTitle", "saleProductDescContent")
  
    /**
     * Reads the four keys in any order. saleProductDescContent is kept as the raw string received,
     * with no processing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.MoreInfo {
      var salePageId: String? = null
      var saleProductId: Int? = null
      var saleProductTitle: String? = null
      var saleProductDescContent: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              salePageId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              saleProductId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              saleProductTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              saleProductDescContent = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.MoreInfo(
        salePageId = salePageId,
        saleProductId = saleProductId,
        saleProductTitle = saleProductTitle,
        saleProductDescContent = saleProductDescContent
      )
    }
  
    /**
     * Writes the four keys in list order, with salePageId written as a string.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.MoreInfo
    ) {
      writer.name("salePageId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("saleProductId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.saleProductId)
      writer.name("saleProductTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.saleProductTitle)
      writer.name("saleProductDescContent")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.saleProductDescContent)
    }
  }

  /**
   * A one-field adapter; videoUrl is passed through as an unparsed string.
   */
  object MoreInfoVideo : Adapter<Android_salePage_extraQuery.MoreInfoVideo> {
    val RESPONSE_NAMES: List<String> = listOf("videoUrl")
  
    /**
     * If the object is present but lacks videoUrl, the result is a MoreInfoVideo with a null
     * videoUrl rather than a null object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.MoreInfoVideo {
      var videoUrl: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              videoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.MoreInfoVideo(
        videoUrl = videoUrl
      )
    }
  
    /**
     * Writes videoUrl, as null when it is absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.MoreInfoVideo
    ) {
      writer.name("videoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
    }
  }

  /**
   * Adapter for one entry of SubInfo.notKeyPropertyList: a title and a list of strings.
   */
  object NotKeyPropertyList : Adapter<Android_salePage_extraQuery.NotKeyPropertyList> {
    val RESPONSE_NAMES: List<String> = listOf("title", "contentList")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.NotKeyPropertyList {
      var title: String? = null
      var contentList: List<String?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // {"title": "Size", "contentList": ["S", "M"]} yields title "Size" and the list ["S",
          // "M"]; an empty array stays an empty list.
          1 ->
              contentList = NullableStringAdapter.list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.NotKeyPropertyList(
        title = title,
        contentList = contentList
      )
    }
  
    /**
     * Writes the title and then the content list, with the same nullable-list chain as on reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.NotKeyPropertyList
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("contentList")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.contentList)
    }
  }

  /**
   * Adapter for one promotion price entry in Data1.promotionPrices. The model holds __typename
   * plus a promotionPrice fragment value built by PromotionPriceImpl_ResponseAdapter from the same
   * JSON object.
   */
  object PromotionPrice : Adapter<Android_salePage_extraQuery.PromotionPrice> {
    /**
     * Only __typename is selected on the first pass; the fragment's fields are left for the second
     * pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    /**
     * Depends on being reached through a buffered wrapper, as Data1 does with obj(true), because
     * the object is read once here and once more after rewind().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.PromotionPrice {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This uses StringAdapter, not the nullable one, so a JSON null __typename fails here
          // rather than giving null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads the rewound object from its start, so it sees every key again
      // and picks out its own fields.
      val promotionPrice = PromotionPriceImpl_ResponseAdapter.PromotionPrice.fromJson(reader,
          customScalarAdapters)
  
      // If __typename never appeared, missingField throws an exception naming the field, so a
      // promotion price without __typename fails the whole parse instead of yielding a partial
      // model.
      return Android_salePage_extraQuery.PromotionPrice(
        __typename = __typename ?: missingField(reader, "__typename"),
        promotionPrice = promotionPrice
      )
    }
  
    /**
     * Writes __typename and then lets the fragment adapter append its fields into the same open
     * object. The output has no separate nested object for the fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.PromotionPrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PromotionPriceImpl_ResponseAdapter.PromotionPrice.toJson(writer, customScalarAdapters,
          value.promotionPrice)
  
    }
  }

  /**
   * Adapter for the hot list: a list of Data1 items and a count. The count is read separately from
   * the list and is not checked against the list's size.
   */
  object HotList : Adapter<Android_salePage_extraQuery.HotList> {
    val RESPONSE_NAMES: List<String> = listOf("data", "count")
  
    /**
     * Example: {"data": [], "count": 0} gives an empty list and 0. With both keys absent, both
     * fields are null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.HotList {
      var data: List<Android_salePage_extraQuery.Data1?>? = null
      var count: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Data1 is wrapped with plain obj(), while Data1 itself buffers its displayTags and
          // promotionPrices elements with obj(true).
          0 ->
              data = Data1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 ->
              count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.HotList(
        data = data,
        count = count
      )
    }
  
    /**
     * Writes data then count, with the list elements written by Data1.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.HotList
    ) {
      writer.name("data")
      Data1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }

  /**
   * Adapter for one hot-list item: identity, title, picture, several prices, an enum price display
   * type and two lists whose elements carry fragments. It is the only adapter here that calls
   * obj(true).
   */
  object Data1 : Adapter<Android_salePage_extraQuery.Data1> {
    /**
     * Ten keys with indices 0 to 9; displayTags (8) and promotionPrices (9) are the
     * fragment-bearing lists.
     */
    val RESPONSE_NAMES: List<String> = listOf("salePageId", "title", "picUrl", "price",
        "suggestPrice", "priceDisplayType", "pairsPrice", "pairsPoints", "displayTags",
        "promotionPrices")
  
    /**
     * Prices come in as Doubles and pairsPoints as an Int. salePageId here is an Int, unlike the
     * String salePageId in MoreInfo.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.Data1 {
      var salePageId: Int? = null
      var title: String? = null
      var picUrl: String? = null
      var price: Double? = null
      var suggestPrice: Double? = null
      var priceDisplayType: PriceDisplayType? = null
      var pairsPrice: Double? = null
      var pairsPoints: Int? = null
      var displayTags: List<Android_salePage_extraQuery.DisplayTag?>? = null
      var promotionPrices: List<Android_salePage_extraQuery.PromotionPrice?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 ->
              suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // PriceDisplayType_ResponseAdapter maps the JSON value to the PriceDisplayType enum, and
          // nullable() passes JSON null through as null without calling it.
          5 ->
              priceDisplayType =
                  PriceDisplayType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 ->
              pairsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 ->
              pairsPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each tag object so that DisplayTag.fromJson can rewind it. Replacing
          // it with plain obj() would break the second, fragment pass.
          8 ->
              displayTags =
                  DisplayTag.obj(true).nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          // Promotion prices get the same buffering. A null element is handled by nullable()
          // before PromotionPrice is called, so only non-null elements go through the two-pass
          // read.
          9 ->
              promotionPrices =
                  PromotionPrice.obj(true).nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.Data1(
        salePageId = salePageId,
        title = title,
        picUrl = picUrl,
        price = price,
        suggestPrice = suggestPrice,
        priceDisplayType = priceDisplayType,
        pairsPrice = pairsPrice,
        pairsPoints = pairsPoints,
        displayTags = displayTags,
        promotionPrices = promotionPrices
      )
    }
  
    /**
     * Writes the ten keys in list order. For the two fragment lists, the obj wrapper opens an
     * object for each element before DisplayTag or PromotionPrice write into it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.Data1
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("priceDisplayType")
      PriceDisplayType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.priceDisplayType)
      writer.name("pairsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pairsPrice)
      writer.name("pairsPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pairsPoints)
      writer.name("displayTags")
      DisplayTag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.displayTags)
      writer.name("promotionPrices")
      PromotionPrice.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.promotionPrices)
    }
  }

  /**
   * Adapter for one display tag in Data1.displayTags, built the same two-pass way as
   * PromotionPrice: __typename first, then the DisplayTagImpl_ResponseAdapter fragment from the
   * rewound object.
   */
  object DisplayTag : Adapter<Android_salePage_extraQuery.DisplayTag> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  
    /**
     * Depends on Data1 reading it through obj(true), which supplies a rewindable buffered object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.DisplayTag {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null __typename fails inside StringAdapter, and an absent one is caught by
          // missingField below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val displayTag = DisplayTagImpl_ResponseAdapter.DisplayTag.fromJson(reader,
          customScalarAdapters)
  
      // Both pieces are read from one JSON object, so the model's __typename and the fragment's
      // values describe the same tag.
      return Android_salePage_extraQuery.DisplayTag(
        __typename = __typename ?: missingField(reader, "__typename"),
        displayTag = displayTag
      )
    }
  
    /**
     * The fragment adapter writes its fields after __typename into the object opened by the
     * obj(true) wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.DisplayTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DisplayTagImpl_ResponseAdapter.DisplayTag.toJson(writer, customScalarAdapters,
          value.displayTag)
  
    }
  }

  /**
   * Adapter for a settings block with a list of Int periods, an Int maximum count, a provider
   * string and an Int option.
   */
  object RegularSalePageSetting : Adapter<Android_salePage_extraQuery.RegularSalePageSetting> {
    val RESPONSE_NAMES: List<String> = listOf("deliverPeriodList", "maxDeliverCount",
        "regularOrderProvider", "salePageOption")
  
    /**
     * maxDeliverCount is read independently of deliverPeriodList; nothing here relates the count
     * to the list's length.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.RegularSalePageSetting {
      var deliverPeriodList: List<Int?>? = null
      var maxDeliverCount: Int? = null
      var regularOrderProvider: String? = null
      var salePageOption: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // deliverPeriodList is a nullable list of nullable Ints, so [7, 14, null] reads as [7,
          // 14, null] with the order kept.
          0 ->
              deliverPeriodList = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 ->
              maxDeliverCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              regularOrderProvider = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              salePageOption = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.RegularSalePageSetting(
        deliverPeriodList = deliverPeriodList,
        maxDeliverCount = maxDeliverCount,
        regularOrderProvider = regularOrderProvider,
        salePageOption = salePageOption
      )
    }
  
    /**
     * Writes the four keys in list order, with the period list written element by element.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.RegularSalePageSetting
    ) {
      writer.name("deliverPeriodList")
      NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.deliverPeriodList)
      writer.name("maxDeliverCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxDeliverCount)
      writer.name("regularOrderProvider")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regularOrderProvider)
      writer.name("salePageOption")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageOption)
    }
  }

  /**
   * Adapter for category data: an Int salePageId, one MajorShopCategory object and a list of
   * MirrorShopCategoryList objects. The major and mirror categories use separate adapters and
   * model classes even though they select the same three keys.
   */
  object SalePageRelatedCategory : Adapter<Android_salePage_extraQuery.SalePageRelatedCategory> {
    val RESPONSE_NAMES: List<String> = listOf("salePageId", "majorShopCategory",
        "mirrorShopCategoryList")
  
    /**
     * Example: {"salePageId": 5, "mirrorShopCategoryList": []} gives salePageId 5, a null
     * majorShopCategory and an empty mirror list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SalePageRelatedCategory {
      var salePageId: Int? = null
      var majorShopCategory: Android_salePage_extraQuery.MajorShopCategory? = null
      var mirrorShopCategoryList: List<Android_salePage_extraQuery.MirrorShopCategoryList?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              majorShopCategory = MajorShopCategory.obj().nullable().fromJson(reader,
                  customScalarAdapters)
          // Each mirror category is read by MirrorShopCategoryList, whose hierarchy elements use
          // CategoryHierarchy1 rather than CategoryHierarchy, so the two hierarchy types are
          // distinct model classes.
          2 ->
              mirrorShopCategoryList = MirrorShopCategoryList.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SalePageRelatedCategory(
        salePageId = salePageId,
        majorShopCategory = majorShopCategory,
        mirrorShopCategoryList = mirrorShopCategoryList
      )
    }
  
    /**
     * Writes salePageId, the major category and the mirror list, each through the adapter that
     * read it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SalePageRelatedCategory
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("majorShopCategory")
      MajorShopCategory.obj().nullable().toJson(writer, customScalarAdapters,
          value.majorShopCategory)
      writer.name("mirrorShopCategoryList")
      MirrorShopCategoryList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.mirrorShopCategoryList)
    }
  }

  /**
   * Adapter for the major category: an id, a name and a list of CategoryHierarchy levels.
   */
  object MajorShopCategory : Adapter<Android_salePage_extraQuery.MajorShopCategory> {
    val RESPONSE_NAMES: List<String> = listOf("categoryId", "categoryName",
        "categoryHierarchy")
  
    /**
     * Example: {"categoryId": 10, "categoryHierarchy": [{"id": 1, "level": 1}, {"id": 10, "level":
     * 2}]} gives categoryId 10, a null categoryName and two hierarchy entries in array order;
     * nothing here sorts them by level.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.MajorShopCategory {
      var categoryId: Int? = null
      var categoryName: String? = null
      var categoryHierarchy: List<Android_salePage_extraQuery.CategoryHierarchy?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              categoryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              categoryHierarchy =
                  CategoryHierarchy.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.MajorShopCategory(
        categoryId = categoryId,
        categoryName = categoryName,
        categoryHierarchy = categoryHierarchy
      )
    }
  
    /**
     * Writes the three keys, with the hierarchy list written by CategoryHierarchy.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.MajorShopCategory
    ) {
      writer.name("categoryId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
      writer.name("categoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)
      writer.name("categoryHierarchy")
      CategoryHierarchy.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.categoryHierarchy)
    }
  }

  /**
   * Leaf adapter for one hierarchy level: an Int id, a string name and an Int level.
   */
  object CategoryHierarchy : Adapter<Android_salePage_extraQuery.CategoryHierarchy> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "level")
  
    /**
     * Has the same three keys and code as CategoryHierarchy1 but produces the major category's
     * model type, so a change to one does not reach the other.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.CategoryHierarchy {
      var id: Int? = null
      var name: String? = null
      var level: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.CategoryHierarchy(
        id = id,
        name = name,
        level = level
      )
    }
  
    /**
     * Writes id, name and level, with nulls included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.CategoryHierarchy
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
    }
  }

  /**
   * Adapter for one mirror category. It has the same keys as MajorShopCategory, but its hierarchy
   * list is built from CategoryHierarchy1.
   */
  object MirrorShopCategoryList : Adapter<Android_salePage_extraQuery.MirrorShopCategoryList> {
    val RESPONSE_NAMES: List<String> = listOf("categoryId", "categoryName",
        "categoryHierarchy")
  
    /**
     * Reads the three keys in any order. A mirror entry whose hierarchy is null still yields a
     * model with its id and name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.MirrorShopCategoryList {
      var categoryId: Int? = null
      var categoryName: String? = null
      var categoryHierarchy: List<Android_salePage_extraQuery.CategoryHierarchy1?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              categoryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              categoryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              categoryHierarchy =
                  CategoryHierarchy1.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.MirrorShopCategoryList(
        categoryId = categoryId,
        categoryName = categoryName,
        categoryHierarchy = categoryHierarchy
      )
    }
  
    /**
     * Writes the three keys, delegating hierarchy elements to CategoryHierarchy1.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.MirrorShopCategoryList
    ) {
      writer.name("categoryId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.categoryId)
      writer.name("categoryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.categoryName)
      writer.name("categoryHierarchy")
      CategoryHierarchy1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.categoryHierarchy)
    }
  }

  /**
   * A hierarchy-level adapter used only under MirrorShopCategoryList, with the same id, name and
   * level keys as CategoryHierarchy.
   */
  object CategoryHierarchy1 : Adapter<Android_salePage_extraQuery.CategoryHierarchy1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "level")
  
    /**
     * {"id": 3, "name": null} gives id 3 with name and level null; explicit null and absence are
     * not told apart.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.CategoryHierarchy1 {
      var id: Int? = null
      var name: String? = null
      var level: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.CategoryHierarchy1(
        id = id,
        name = name,
        level = level
      )
    }
  
    /**
     * Writes the three keys into the element object opened by the list's obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.CategoryHierarchy1
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("level")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
    }
  }

  /**
   * Adapter for a wrapper object whose one field is the productBrandTags list.
   */
  object SalePageRelatedProductBrand :
      Adapter<Android_salePage_extraQuery.SalePageRelatedProductBrand> {
    val RESPONSE_NAMES: List<String> = listOf("productBrandTags")
  
    /**
     * If the key is absent or null, the result is a wrapper with a null list, not a null wrapper.
     * The wrapper itself is null only when SalePage read null for salePageRelatedProductBrand.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SalePageRelatedProductBrand {
      var productBrandTags: List<Android_salePage_extraQuery.ProductBrandTag?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              productBrandTags = ProductBrandTag.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SalePageRelatedProductBrand(
        productBrandTags = productBrandTags
      )
    }
  
    /**
     * Writes the single list key, with each tag written by ProductBrandTag.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SalePageRelatedProductBrand
    ) {
      writer.name("productBrandTags")
      ProductBrandTag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.productBrandTags)
    }
  }

  /**
   * Leaf adapter for a brand tag: a tagKey string and a name string, both nullable and passed
   * through unchanged.
   */
  object ProductBrandTag : Adapter<Android_salePage_extraQuery.ProductBrandTag> {
    val RESPONSE_NAMES: List<String> = listOf("tagKey", "name")
  
    /**
     * {"tagKey": "k"} gives tagKey "k" and a null name; nothing here requires either field.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.ProductBrandTag {
      var tagKey: String? = null
      var name: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              tagKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.ProductBrandTag(
        tagKey = tagKey,
        name = name
      )
    }
  
    /**
     * Writes tagKey then name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.ProductBrandTag
    ) {
      writer.name("tagKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagKey)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for extra listing info: a Boolean flag, a SpecChartData object and a list of
   * PromotionInfoList entries.
   */
  object SalePageListingAdditionalInfo :
      Adapter<Android_salePage_extraQuery.SalePageListingAdditionalInfo> {
    val RESPONSE_NAMES: List<String> = listOf("isLoyaltyPointExcluded", "specChartData",
        "promotionInfoList")
  
    /**
     * A three-branch loop. specChartData and promotionInfoList are delegated to their adapters,
     * and the flag is read inline.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SalePageListingAdditionalInfo {
      var isLoyaltyPointExcluded: Boolean? = null
      var specChartData: Android_salePage_extraQuery.SpecChartData? = null
      var promotionInfoList: List<Android_salePage_extraQuery.PromotionInfoList?>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              isLoyaltyPointExcluded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              specChartData = SpecChartData.obj().nullable().fromJson(reader, customScalarAdapters)
          2 ->
              promotionInfoList = PromotionInfoList.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SalePageListingAdditionalInfo(
        isLoyaltyPointExcluded = isLoyaltyPointExcluded,
        specChartData = specChartData,
        promotionInfoList = promotionInfoList
      )
    }
  
    /**
     * Writes the flag, the spec chart object and the promotion info list in list order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SalePageListingAdditionalInfo
    ) {
      writer.name("isLoyaltyPointExcluded")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLoyaltyPointExcluded)
      writer.name("specChartData")
      SpecChartData.obj().nullable().toJson(writer, customScalarAdapters, value.specChartData)
      writer.name("promotionInfoList")
      PromotionInfoList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.promotionInfoList)
    }
  }

  /**
   * Adapter for a three-field object. specChartVersion is a String while specChartId is an Int,
   * and neither is interpreted here.
   */
  object SpecChartData : Adapter<Android_salePage_extraQuery.SpecChartData> {
    val RESPONSE_NAMES: List<String> = listOf("title", "specChartId", "specChartVersion")
  
    /**
     * {"specChartId": 4, "specChartVersion": "2"} yields id 4 and the version string "2", not a
     * number.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SpecChartData {
      var title: String? = null
      var specChartId: Int? = null
      var specChartVersion: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              specChartId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              specChartVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SpecChartData(
        title = title,
        specChartId = specChartId,
        specChartVersion = specChartVersion
      )
    }
  
    /**
     * Writes title, specChartId and specChartVersion, with nulls included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SpecChartData
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("specChartId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.specChartId)
      writer.name("specChartVersion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.specChartVersion)
    }
  }

  /**
   * Adapter for one promotion info entry: an Int id plus promotionType, label and
   * memberCollectionId strings. memberCollectionId is a String here, as it is in
   * PromotionSkuPrice.
   */
  object PromotionInfoList : Adapter<Android_salePage_extraQuery.PromotionInfoList> {
    val RESPONSE_NAMES: List<String> = listOf("id", "promotionType", "label",
        "memberCollectionId")
  
    /**
     * A four-branch loop. An entry with only an id yields a model with that id and three null
     * strings.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.PromotionInfoList {
      var id: Int? = null
      var promotionType: String? = null
      var label: String? = null
      var memberCollectionId: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              promotionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              memberCollectionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.PromotionInfoList(
        id = id,
        promotionType = promotionType,
        label = label,
        memberCollectionId = memberCollectionId
      )
    }
  
    /**
     * Writes the four keys in list order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.PromotionInfoList
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("promotionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionType)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("memberCollectionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberCollectionId)
    }
  }

  /**
   * Adapter for add-on products: a list of AddOnsProduct and a totalCount Int. totalCount is kept
   * as sent; it may differ from the list size, and nothing here checks it.
   */
  object SalePageListingAddOnsInfo :
      Adapter<Android_salePage_extraQuery.SalePageListingAddOnsInfo> {
    val RESPONSE_NAMES: List<String> = listOf("addOnsProducts", "totalCount")
  
    /**
     * The two branches fill their locals independently, so the list and the count can each be
     * present without the other.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.SalePageListingAddOnsInfo {
      var addOnsProducts: List<Android_salePage_extraQuery.AddOnsProduct?>? = null
      var totalCount: Int? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty array gives an empty list, while totalCount is read on its own; for example,
          // [] with 3 gives an empty list and 3.
          0 ->
              addOnsProducts =
                  AddOnsProduct.obj().nullable().list().nullable().fromJson(reader,
                  customScalarAdapters)
          1 ->
              totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.SalePageListingAddOnsInfo(
        addOnsProducts = addOnsProducts,
        totalCount = totalCount
      )
    }
  
    /**
     * Writes the product list then totalCount.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.SalePageListingAddOnsInfo
    ) {
      writer.name("addOnsProducts")
      AddOnsProduct.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.addOnsProducts)
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Leaf adapter for one add-on product: an Int salePageId, title, picUrl, three Double prices,
   * two Boolean flags and a soldOutActionType string.
   */
  object AddOnsProduct : Adapter<Android_salePage_extraQuery.AddOnsProduct> {
    /**
     * Note the order: suggestPrice is index 3 and price is index 4, the reverse of Data1, where
     * price is 3 and suggestPrice is 4. Each list matches only its own adapter's branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("salePageId", "title", "picUrl", "suggestPrice",
        "price", "minAddOnsPrice", "isShowOriginPrice", "isSoldOut", "soldOutActionType")
  
    /**
     * Example: {"price": 80, "minAddOnsPrice": 60, "isSoldOut": false} gives price 80.0,
     * minAddOnsPrice 60.0 and isSoldOut false, with the other six fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Android_salePage_extraQuery.AddOnsProduct {
      var salePageId: Int? = null
      var title: String? = null
      var picUrl: String? = null
      var suggestPrice: Double? = null
      var price: Double? = null
      var minAddOnsPrice: Double? = null
      var isShowOriginPrice: Boolean? = null
      var isSoldOut: Boolean? = null
      var soldOutActionType: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              salePageId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 ->
              title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 ->
              picUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 ->
              suggestPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 ->
              price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 ->
              minAddOnsPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 ->
              isShowOriginPrice = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 ->
              isSoldOut = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 ->
              soldOutActionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return Android_salePage_extraQuery.AddOnsProduct(
        salePageId = salePageId,
        title = title,
        picUrl = picUrl,
        suggestPrice = suggestPrice,
        price = price,
        minAddOnsPrice = minAddOnsPrice,
        isShowOriginPrice = isShowOriginPrice,
        isSoldOut = isSoldOut,
        soldOutActionType = soldOutActionType
      )
    }
  
    /**
     * Writes the nine keys in RESPONSE_NAMES order, so suggestPrice comes before price; no keys
     * outside this list are written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Android_salePage_extraQuery.AddOnsProduct
    ) {
      writer.name("salePageId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.salePageId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("picUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picUrl)
      writer.name("suggestPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.suggestPrice)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("minAddOnsPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minAddOnsPrice)
      writer.name("isShowOriginPrice")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowOriginPrice)
      writer.name("isSoldOut")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSoldOut)
      writer.name("soldOutActionType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.soldOutActionType)
    }
  }
}
