/*
 * Converts the JSON response of AppSettingsQuery into its Kotlin model classes and back, with one
 * adapter object for each nested selection. Reading starts at Data, which hands appState to
 * AppState, which hands mobileAppSettings to MobileAppSettings. That adapter passes the
 * serviceTypeList elements, salePageGroupSetting and extendInfo to their own adapters, and
 * ExtendInfo passes stripeConfiguration down in turn. Each fromJson keeps one nullable local per
 * field, fills it as names arrive in any order and builds the model once the reader offers no
 * further listed name. Each toJson writes every field, nulls included, in the fixed RESPONSE_NAMES
 * order into an object that is already open.
 */
package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupShowType
import com.torlanix.graphql.api.type.adapter.SalePageGroupIconStyle_ResponseAdapter
import com.torlanix.graphql.api.type.adapter.SalePageGroupShowType_ResponseAdapter

public object AppSettingsQuery_ResponseAdapter {
  /**
   * Top-level adapter for the response data. It reads and writes only the appState field and
   * passes everything beneath it to the AppState adapter.
   */
  public object Data : Adapter<AppSettingsQuery.Data> {
    /**
     * A name's position in this list is the index that selectName returns and that the when
     * branches in fromJson match on. Adding or reordering names means changing the branch numbers
     * with them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("appState")

    /**
     * If appState never appears, or appears as JSON null, the result holds a null appState rather
     * than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.Data {
      var _appState: AppSettingsQuery.AppState? = null
      // Runs until selectName yields something other than a listed index, which ends the object. A
      // repeated appState key is read again and the last value wins.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the AppState adapter read the nested JSON object. nullable() returns null
          // for a JSON null instead of handing it to AppState.
          0 -> _appState =
              AppState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The model is built only after the loop has consumed the whole object, so it is never seen
      // half-filled.
      return AppSettingsQuery.Data(
        appState = _appState
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.Data,
    ) {
      // Writes the name into an object the caller has already opened; no beginObject or endObject
      // happens here.
      writer.name("appState")
      // A null appState is written as JSON null, so the appState key is present in every output.
      AppState.obj().nullable().toJson(writer, customScalarAdapters,
          value.appState)
    }
  }

  /**
   * Follows the same read-and-write pattern as Data one level down, holding only
   * mobileAppSettings.
   */
  public object AppState : Adapter<AppSettingsQuery.AppState> {
    public val RESPONSE_NAMES: List<String> = listOf("mobileAppSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.AppState {
      var _mobileAppSettings: AppSettingsQuery.MobileAppSettings? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null mobileAppSettings leaves the field null; the nested object is read
          // by the MobileAppSettings adapter through obj().
          0 -> _mobileAppSettings =
              MobileAppSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AppSettingsQuery.AppState(
        mobileAppSettings = _mobileAppSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.AppState,
    ) {
      writer.name("mobileAppSettings")
      MobileAppSettings.obj().nullable().toJson(writer, customScalarAdapters,
          value.mobileAppSettings)
    }
  }

  public object MobileAppSettings : Adapter<AppSettingsQuery.MobileAppSettings> {
    /**
     * Holds twenty-eight names, and index n must match branch n in fromJson. For example, index 8
     * is soldOutType, and branch 8 reads it with NullableIntAdapter. toJson writes the fields in
     * this same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isEnabledMultiLayerCategory", "cdnDomain",
        "officialShopAvailable", "officialShopDomain", "isForcedOfficialDomain", "mobileDomain",
        "isFBFanPageWebView", "isAntiFraud", "soldOutType", "isEnabledCartPreview",
        "serviceTypeList", "isEnabledDefaultRetailStorePage", "isEnableAddMultipleQuantities",
        "isPassOuterMemberCode", "isEnabledBackInStockAlert", "enableCmsModuleTypes",
        "isPriceOnTop", "isEnableComingSoon", "isEnableShoppingCartV2", "salePageGroupSetting",
        "isAlwaysUpdateBarCodeValue", "isSuggestPriceShowPrice", "isEnabledCartP1Guest",
        "isShowStoreCreditInfo", "isHiddenMemberBarcode", "extendInfo",
        "isVerifyCellphoneBeforeGetOuterId", "isEnableCommentAfterLogin")

    /**
     * Every local starts as null and every model field is nullable, so an object missing some or
     * all of these keys still yields a MobileAppSettings. An empty object {} yields one with all
     * 28 fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.MobileAppSettings {
      // There is one local per entry in RESPONSE_NAMES, in the same order, so a branch index, a
      // name and a local line up.
      var _isEnabledMultiLayerCategory: Boolean? = null
      var _cdnDomain: String? = null
      var _officialShopAvailable: Boolean? = null
      var _officialShopDomain: String? = null
      var _isForcedOfficialDomain: Boolean? = null
      var _mobileDomain: String? = null
      var _isFBFanPageWebView: Boolean? = null
      var _isAntiFraud: Boolean? = null
      var _soldOutType: Int? = null
      var _isEnabledCartPreview: Boolean? = null
      var _serviceTypeList: List<AppSettingsQuery.ServiceTypeList?>? = null
      var _isEnabledDefaultRetailStorePage: Boolean? = null
      var _isEnableAddMultipleQuantities: Boolean? = null
      var _isPassOuterMemberCode: Boolean? = null
      var _isEnabledBackInStockAlert: Boolean? = null
      var _enableCmsModuleTypes: List<String?>? = null
      var _isPriceOnTop: Boolean? = null
      var _isEnableComingSoon: Boolean? = null
      var _isEnableShoppingCartV2: Boolean? = null
      var _salePageGroupSetting: AppSettingsQuery.SalePageGroupSetting? = null
      var _isAlwaysUpdateBarCodeValue: Boolean? = null
      var _isSuggestPriceShowPrice: Boolean? = null
      var _isEnabledCartP1Guest: Boolean? = null
      var _isShowStoreCreditInfo: Boolean? = null
      var _isHiddenMemberBarcode: Boolean? = null
      var _extendInfo: AppSettingsQuery.ExtendInfo? = null
      var _isVerifyCellphoneBeforeGetOuterId: Boolean? = null
      var _isEnableCommentAfterLogin: Boolean? = null
      loop@ while (true) {
        // Keys may arrive in any order. For example, {"soldOutType":2,"cdnDomain":"x"} first
        // selects index 8, then index 1, and leaves the other 26 locals null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnabledMultiLayerCategory =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cdnDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _officialShopAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _officialShopDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isForcedOfficialDomain = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _mobileDomain = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isFBFanPageWebView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _isAntiFraud = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // soldOutType is the only integer field in this object; a JSON null gives a null Int.
          8 -> _soldOutType = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isEnabledCartPreview = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The adapters compose from the inside out. obj() reads each element object with
          // ServiceTypeList, the inner nullable() allows null elements, list() reads the array,
          // and the outer nullable() allows the whole value to be null. For example,
          // [{"text":"a","type":"b"},null] becomes a two-element list whose second entry is null.
          10 -> _serviceTypeList =
              ServiceTypeList.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _isEnabledDefaultRetailStorePage =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _isEnableAddMultipleQuantities =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _isPassOuterMemberCode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _isEnabledBackInStockAlert =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable array of nullable strings. Null entries inside the array are kept as
          // nulls in the list rather than dropped.
          15 -> _enableCmsModuleTypes =
              NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _isPriceOnTop = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _isEnableComingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> _isEnableShoppingCartV2 = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The enum-typed fields sit one level deeper, inside the SalePageGroupSetting adapter.
          19 -> _salePageGroupSetting =
              SalePageGroupSetting.obj().nullable().fromJson(reader, customScalarAdapters)
          20 -> _isAlwaysUpdateBarCodeValue =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> _isSuggestPriceShowPrice = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _isEnabledCartP1Guest = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _isShowStoreCreditInfo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          24 -> _isHiddenMemberBarcode = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // extendInfo leads to ExtendInfo and then StripeConfiguration, the deepest level of this
          // response.
          25 -> _extendInfo = ExtendInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          26 -> _isVerifyCellphoneBeforeGetOuterId =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          27 -> _isEnableCommentAfterLogin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The named arguments pass every local to the matching model field, so a missing key ends up
      // as a null field.
      return AppSettingsQuery.MobileAppSettings(
        isEnabledMultiLayerCategory = _isEnabledMultiLayerCategory,
        cdnDomain = _cdnDomain,
        officialShopAvailable = _officialShopAvailable,
        officialShopDomain = _officialShopDomain,
        isForcedOfficialDomain = _isForcedOfficialDomain,
        mobileDomain = _mobileDomain,
        isFBFanPageWebView = _isFBFanPageWebView,
        isAntiFraud = _isAntiFraud,
        soldOutType = _soldOutType,
        isEnabledCartPreview = _isEnabledCartPreview,
        serviceTypeList = _serviceTypeList,
        isEnabledDefaultRetailStorePage = _isEnabledDefaultRetailStorePage,
        isEnableAddMultipleQuantities = _isEnableAddMultipleQuantities,
        isPassOuterMemberCode = _isPassOuterMemberCode,
        isEnabledBackInStockAlert = _isEnabledBackInStockAlert,
        enableCmsModuleTypes = _enableCmsModuleTypes,
        isPriceOnTop = _isPriceOnTop,
        isEnableComingSoon = _isEnableComingSoon,
        isEnableShoppingCartV2 = _isEnableShoppingCartV2,
        salePageGroupSetting = _salePageGroupSetting,
        isAlwaysUpdateBarCodeValue = _isAlwaysUpdateBarCodeValue,
        isSuggestPriceShowPrice = _isSuggestPriceShowPrice,
        isEnabledCartP1Guest = _isEnabledCartP1Guest,
        isShowStoreCreditInfo = _isShowStoreCreditInfo,
        isHiddenMemberBarcode = _isHiddenMemberBarcode,
        extendInfo = _extendInfo,
        isVerifyCellphoneBeforeGetOuterId = _isVerifyCellphoneBeforeGetOuterId,
        isEnableCommentAfterLogin = _isEnableCommentAfterLogin
      )
    }

    /**
     * Emits all 28 names in RESPONSE_NAMES order, whichever ones were present when read, and
     * writes JSON null for absent values. A read followed by a write can therefore add keys, but
     * it keeps every value that was read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.MobileAppSettings,
    ) {
      writer.name("isEnabledMultiLayerCategory")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledMultiLayerCategory)
      writer.name("cdnDomain")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cdnDomain)
      writer.name("officialShopAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.officialShopAvailable)
      writer.name("officialShopDomain")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officialShopDomain)
      writer.name("isForcedOfficialDomain")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isForcedOfficialDomain)
      writer.name("mobileDomain")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileDomain)
      writer.name("isFBFanPageWebView")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFBFanPageWebView)
      writer.name("isAntiFraud")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAntiFraud)
      writer.name("soldOutType")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.soldOutType)
      writer.name("isEnabledCartPreview")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledCartPreview)
      writer.name("serviceTypeList")
      // This chain mirrors the one used in fromJson, so the array it writes, null elements
      // included, can be read back by the same chain.
      ServiceTypeList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.serviceTypeList)
      writer.name("isEnabledDefaultRetailStorePage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledDefaultRetailStorePage)
      writer.name("isEnableAddMultipleQuantities")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableAddMultipleQuantities)
      writer.name("isPassOuterMemberCode")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPassOuterMemberCode)
      writer.name("isEnabledBackInStockAlert")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledBackInStockAlert)
      writer.name("enableCmsModuleTypes")
      // Written with the same list-of-nullable-strings chain used for reading, so null entries
      // survive the round trip.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.enableCmsModuleTypes)
      writer.name("isPriceOnTop")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPriceOnTop)
      writer.name("isEnableComingSoon")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableComingSoon)
      writer.name("isEnableShoppingCartV2")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableShoppingCartV2)
      writer.name("salePageGroupSetting")
      SalePageGroupSetting.obj().nullable().toJson(writer, customScalarAdapters,
          value.salePageGroupSetting)
      writer.name("isAlwaysUpdateBarCodeValue")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAlwaysUpdateBarCodeValue)
      writer.name("isSuggestPriceShowPrice")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuggestPriceShowPrice)
      writer.name("isEnabledCartP1Guest")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledCartP1Guest)
      writer.name("isShowStoreCreditInfo")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isShowStoreCreditInfo)
      writer.name("isHiddenMemberBarcode")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isHiddenMemberBarcode)
      writer.name("extendInfo")
      ExtendInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.extendInfo)
      writer.name("isVerifyCellphoneBeforeGetOuterId")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVerifyCellphoneBeforeGetOuterId)
      writer.name("isEnableCommentAfterLogin")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableCommentAfterLogin)
    }
  }

  /**
   * Wraps a single nested object so that stripeConfiguration can be read from beneath extendInfo.
   */
  public object ExtendInfo : Adapter<AppSettingsQuery.ExtendInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("stripeConfiguration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.ExtendInfo {
      var _stripeConfiguration: AppSettingsQuery.StripeConfiguration? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing stripeConfiguration gives a null field, and the
          // StripeConfiguration adapter is not called.
          0 -> _stripeConfiguration =
              StripeConfiguration.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AppSettingsQuery.ExtendInfo(
        stripeConfiguration = _stripeConfiguration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.ExtendInfo,
    ) {
      // The name goes into the extendInfo object that obj() in MobileAppSettings has already
      // opened.
      writer.name("stripeConfiguration")
      StripeConfiguration.obj().nullable().toJson(writer, customScalarAdapters,
          value.stripeConfiguration)
    }
  }

  /**
   * Adapter for one element of the serviceTypeList array. The list chain in MobileAppSettings
   * calls it once for each non-null element.
   */
  public object ServiceTypeList : Adapter<AppSettingsQuery.ServiceTypeList> {
    public val RESPONSE_NAMES: List<String> = listOf("text", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.ServiceTypeList {
      var _text: String? = null
      var _type: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // text and type are both plain nullable strings; a missing key and an explicit null both
          // leave the field null.
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return AppSettingsQuery.ServiceTypeList(
        text = _text,
        type = _type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.ServiceTypeList,
    ) {
      // Writes text before type whatever order they were read in.
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Mixes a Boolean with two enum values whose conversion is left to the enum types' own response
   * adapters.
   */
  public object SalePageGroupSetting : Adapter<AppSettingsQuery.SalePageGroupSetting> {
    public val RESPONSE_NAMES: List<String> = listOf("isEnableSalePageGroup", "iconStyle",
        "showType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.SalePageGroupSetting {
      var _isEnableSalePageGroup: Boolean? = null
      var _iconStyle: SalePageGroupIconStyle? = null
      var _showType: SalePageGroupShowType? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnableSalePageGroup = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() handles JSON null before the enum adapter runs, so that adapter only sees
          // non-null values.
          1 -> _iconStyle =
              SalePageGroupIconStyle_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _showType =
              SalePageGroupShowType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Any of the three fields may be null, independently of the others.
      return AppSettingsQuery.SalePageGroupSetting(
        isEnableSalePageGroup = _isEnableSalePageGroup,
        iconStyle = _iconStyle,
        showType = _showType
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.SalePageGroupSetting,
    ) {
      writer.name("isEnableSalePageGroup")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnableSalePageGroup)
      writer.name("iconStyle")
      // Uses the same enum adapter as fromJson, so the written value has the form that fromJson
      // expects.
      SalePageGroupIconStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.iconStyle)
      writer.name("showType")
      SalePageGroupShowType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.showType)
    }
  }

  /**
   * Reads four string fields under extendInfo.stripeConfiguration. None is checked or transformed,
   * so the strings in the response, including nulls, reach the model unchanged.
   */
  public object StripeConfiguration : Adapter<AppSettingsQuery.StripeConfiguration> {
    public val RESPONSE_NAMES: List<String> = listOf("publishableKey", "merchantCountryCode",
        "merchantName", "mode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppSettingsQuery.StripeConfiguration {
      var _publishableKey: String? = null
      var _merchantCountryCode: String? = null
      var _merchantName: String? = null
      var _mode: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _publishableKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _merchantCountryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _merchantName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A partly present object yields nulls for the absent fields. For example, one with only
      // publishableKey and mode leaves merchantCountryCode and merchantName null.
      return AppSettingsQuery.StripeConfiguration(
        publishableKey = _publishableKey,
        merchantCountryCode = _merchantCountryCode,
        merchantName = _merchantName,
        mode = _mode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppSettingsQuery.StripeConfiguration,
    ) {
      // Written in RESPONSE_NAMES order, not in the order the keys were read.
      writer.name("publishableKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishableKey)
      writer.name("merchantCountryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantCountryCode)
      writer.name("merchantName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantName)
      writer.name("mode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mode)
    }
  }
}
