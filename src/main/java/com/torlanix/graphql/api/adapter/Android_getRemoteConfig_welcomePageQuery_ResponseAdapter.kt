/*
 * Reads the JSON result of the remote-config welcome page query into the classes nested in
 * Android_getRemoteConfig_welcomePageQuery, and writes those classes back to JSON. Data is the
 * entry point. It reads remoteConfig through a buffered object adapter. RemoteConfig reads
 * __typename, and when the type matches it rewinds and reads the same object again through
 * OnAndroidRemoteConfig. That adapter hands each nested object, list or nullable value to the
 * matching adapter here. Each fromJson collects values into nullable locals, so keys may arrive in
 * any order, and then throws for every required field still null.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "RemoveRedundantQualifierName",
)

package com.torlanix.graphql.api.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.torlanix.graphql.api.Android_getRemoteConfig_welcomePageQuery

/**
 * Holds one adapter per response class, and the adapters call each other by name. Data calls
 * RemoteConfig, and OnAndroidRemoteConfig reaches every remaining adapter, directly or through
 * nesting. Data is the only adapter that no other adapter in this object calls. Apart from their
 * RESPONSE_NAMES lists, the adapters keep no state, so one instance can serve any number of reads
 * and writes.
 */
object Android_getRemoteConfig_welcomePageQuery_ResponseAdapter {
  /**
   * All four fields are required. eventConfig is a nested object read by EventConfig. acceptEvents
   * is a list whose elements go through StringAdapter rather than its nullable form.
   */
  object AppProxyLogger: Adapter<Android_getRemoteConfig_welcomePageQuery.AppProxyLogger> {
    /**
     * Expects the reader to be inside the object already, because the obj() wrapper of the caller
     * opens and closes it. This method only consumes the name/value pairs.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.AppProxyLogger {
      var _isEnable: Boolean? = null
      var _domain: String? = null
      var _eventConfig: Android_getRemoteConfig_welcomePageQuery.EventConfig? = null
      var _acceptEvents: List<String>? = null
      while(true) {
        // selectName returns the position of the next key in RESPONSE_NAMES, so the branch numbers
        // must match that list. The reader skips keys outside the list. The loop leaves through
        // else once the object has no more listed keys. For example, the key "eventConfig" yields
        // 2 and is read by EventConfig. A repeated key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _domain = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _eventConfig = EventConfig.obj().fromJson(reader, customScalarAdapters)
          3 -> _acceptEvents = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field still null, because its key was absent, ends the parse with the
      // exception that missingField builds. The checks run in declaration order, so when several
      // fields are missing, the first one listed here is the name reported.
      if (_isEnable == null) {
        throw missingField(reader, "isEnable")
      }
      if (_domain == null) {
        throw missingField(reader, "domain")
      }
      if (_eventConfig == null) {
        throw missingField(reader, "eventConfig")
      }
      if (_acceptEvents == null) {
        throw missingField(reader, "acceptEvents")
      }
      // After the checks, smart casts make every local non-null, so the constructor receives plain
      // values.
      return Android_getRemoteConfig_welcomePageQuery.AppProxyLogger(
        isEnable = _isEnable,
        domain = _domain,
        eventConfig = _eventConfig,
        acceptEvents = _acceptEvents
      )
    }

    /**
     * Writes the same four names that fromJson reads, in the same order, so this output can be
     * parsed again by fromJson. The braces around these names come from the obj() wrapper that
     * calls this adapter, in the same way that eventConfig below is wrapped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.AppProxyLogger) {
      writer.name("isEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
      writer.name("domain")
      StringAdapter.toJson(writer, customScalarAdapters, value.domain)
      writer.name("eventConfig")
      EventConfig.obj().toJson(writer, customScalarAdapters, value.eventConfig)
      writer.name("acceptEvents")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.acceptEvents)
    }

    /**
     * A name's position in this list is the number its when branch in fromJson tests. Inserting or
     * reordering a name therefore requires renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("isEnable", "domain", "eventConfig",
        "acceptEvents")
  }

  /**
   * Only isEnable is required. vendor, the two vendorToken strings and extensionMarketplaceUrl go
   * through NullableStringAdapter. An absent key and an explicit JSON null both leave them null
   * without an error.
   */
  object ChatBotConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.ChatBotConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.ChatBotConfig {
      var _isEnable: Boolean? = null
      var _vendor: String? = null
      var _vendorToken1: String? = null
      var _vendorToken2: String? = null
      var _extensionMarketplaceUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The local starts as null, and no check follows for this field. A missing key and a
          // JSON null value therefore give the same result.
          1 -> _vendor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _vendorToken1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _vendorToken2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _extensionMarketplaceUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the only required check in this adapter. An object such as {"isEnable": false} is
      // enough to build a ChatBotConfig whose four strings are null.
      if (_isEnable == null) {
        throw missingField(reader, "isEnable")
      }
      return Android_getRemoteConfig_welcomePageQuery.ChatBotConfig(
        isEnable = _isEnable,
        vendor = _vendor,
        vendorToken1 = _vendorToken1,
        vendorToken2 = _vendorToken2,
        extensionMarketplaceUrl = _extensionMarketplaceUrl
      )
    }

    /**
     * Writes all five names even when the strings are null. A null vendor therefore appears as
     * "vendor": null instead of being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.ChatBotConfig) {
      writer.name("isEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
      writer.name("vendor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("vendorToken1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendorToken1)
      writer.name("vendorToken2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendorToken2)
      writer.name("extensionMarketplaceUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extensionMarketplaceUrl)
    }

    /**
     * The five indices 0 to 4 used in fromJson refer to these names in this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("isEnable", "vendor", "vendorToken1",
        "vendorToken2", "extensionMarketplaceUrl")
  }

  /**
   * Both strings are required. An element that lacks path or logoutReturnCode fails the whole
   * checkItems list that SessionManagement reads, and with it the whole remote config.
   */
  object CheckItem: Adapter<Android_getRemoteConfig_welcomePageQuery.CheckItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.CheckItem {
      var _path: String? = null
      var _logoutReturnCode: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _path = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _logoutReturnCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The check runs after the loop rather than when a key is read, so these errors report a key
      // that is absent, not a key seen out of order.
      if (_path == null) {
        throw missingField(reader, "path")
      }
      if (_logoutReturnCode == null) {
        throw missingField(reader, "logoutReturnCode")
      }
      return Android_getRemoteConfig_welcomePageQuery.CheckItem(
        path = _path,
        logoutReturnCode = _logoutReturnCode
      )
    }

    /**
     * Writes both fields as plain strings. The class declares neither of them nullable, so this
     * method never writes a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.CheckItem) {
      writer.name("path")
      StringAdapter.toJson(writer, customScalarAdapters, value.path)
      writer.name("logoutReturnCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.logoutReturnCode)
    }

    val RESPONSE_NAMES: List<String> = listOf("path", "logoutReturnCode")
  }

  /**
   * No field is required here. isEnable is read with NullableBooleanAdapter, so {} and
   * {"isEnable": null} both produce ClearText(isEnable = null).
   */
  object ClearText: Adapter<Android_getRemoteConfig_welcomePageQuery.ClearText> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.ClearText {
      var _isEnable: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the result with no checks, so an empty object still yields an instance instead of
      // an exception.
      return Android_getRemoteConfig_welcomePageQuery.ClearText(
        isEnable = _isEnable
      )
    }

    /**
     * A null isEnable is written back as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.ClearText) {
      writer.name("isEnable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
    }

    val RESPONSE_NAMES: List<String> = listOf("isEnable")
  }

  /**
   * All seven fields are required, including the two nested objects. A missing chatBotConfig or
   * zendeskFABConfig fails this object, even though those two adapters accept null strings inside.
   */
  object CmsExtendedSettings: Adapter<Android_getRemoteConfig_welcomePageQuery.CmsExtendedSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.CmsExtendedSettings {
      var _homePageMemberCardModuleEnabled: Boolean? = null
      var _cmsHeaderALayoutType: String? = null
      var _pinnedFABAnimationEnabled: Boolean? = null
      var _zendeskFABConfig: Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig? = null
      // This is the only field in this object read as a Double. It passes through unchanged, with
      // no range check here, so zero or a negative value is accepted.
      var _cmsAutoRotateTimer: Double? = null
      var _isCustomerServiceFABWebOnly: Boolean? = null
      var _chatBotConfig: Android_getRemoteConfig_welcomePageQuery.ChatBotConfig? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each branch uses the non-null adapter for its type. This matches the seven
          // missing-field checks after the loop.
          0 -> _homePageMemberCardModuleEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cmsHeaderALayoutType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pinnedFABAnimationEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _zendeskFABConfig = ZendeskFABConfig.obj().fromJson(reader, customScalarAdapters)
          4 -> _cmsAutoRotateTimer = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isCustomerServiceFABWebOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _chatBotConfig = ChatBotConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks follow the order of RESPONSE_NAMES. When several keys are absent,
      // homePageMemberCardModuleEnabled is reported before the others.
      if (_homePageMemberCardModuleEnabled == null) {
        throw missingField(reader, "homePageMemberCardModuleEnabled")
      }
      if (_cmsHeaderALayoutType == null) {
        throw missingField(reader, "cmsHeaderALayoutType")
      }
      if (_pinnedFABAnimationEnabled == null) {
        throw missingField(reader, "pinnedFABAnimationEnabled")
      }
      if (_zendeskFABConfig == null) {
        throw missingField(reader, "zendeskFABConfig")
      }
      if (_cmsAutoRotateTimer == null) {
        throw missingField(reader, "cmsAutoRotateTimer")
      }
      if (_isCustomerServiceFABWebOnly == null) {
        throw missingField(reader, "isCustomerServiceFABWebOnly")
      }
      if (_chatBotConfig == null) {
        throw missingField(reader, "chatBotConfig")
      }
      return Android_getRemoteConfig_welcomePageQuery.CmsExtendedSettings(
        homePageMemberCardModuleEnabled = _homePageMemberCardModuleEnabled,
        cmsHeaderALayoutType = _cmsHeaderALayoutType,
        pinnedFABAnimationEnabled = _pinnedFABAnimationEnabled,
        zendeskFABConfig = _zendeskFABConfig,
        cmsAutoRotateTimer = _cmsAutoRotateTimer,
        isCustomerServiceFABWebOnly = _isCustomerServiceFABWebOnly,
        chatBotConfig = _chatBotConfig
      )
    }

    /**
     * Writes the nested objects through obj(), so zendeskFABConfig and chatBotConfig come out as
     * JSON objects in the same positions that fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.CmsExtendedSettings) {
      writer.name("homePageMemberCardModuleEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.homePageMemberCardModuleEnabled)
      writer.name("cmsHeaderALayoutType")
      StringAdapter.toJson(writer, customScalarAdapters, value.cmsHeaderALayoutType)
      writer.name("pinnedFABAnimationEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.pinnedFABAnimationEnabled)
      writer.name("zendeskFABConfig")
      ZendeskFABConfig.obj().toJson(writer, customScalarAdapters, value.zendeskFABConfig)
      writer.name("cmsAutoRotateTimer")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.cmsAutoRotateTimer)
      writer.name("isCustomerServiceFABWebOnly")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCustomerServiceFABWebOnly)
      writer.name("chatBotConfig")
      ChatBotConfig.obj().toJson(writer, customScalarAdapters, value.chatBotConfig)
    }

    /**
     * The seven entries map to branches 0 to 6 of fromJson. cmsAutoRotateTimer sits at index 4.
     */
    val RESPONSE_NAMES: List<String> = listOf("homePageMemberCardModuleEnabled", "cmsHeaderALayoutType",
        "pinnedFABAnimationEnabled", "zendeskFABConfig", "cmsAutoRotateTimer",
        "isCustomerServiceFABWebOnly", "chatBotConfig")
  }

  /**
   * Root adapter of the response data. remoteConfig is optional, so a body without it, or with
   * "remoteConfig": null, yields Data(remoteConfig = null) rather than an error.
   */
  object Data: Adapter<Android_getRemoteConfig_welcomePageQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.Data {
      var _remoteConfig: Android_getRemoteConfig_welcomePageQuery.RemoteConfig? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) asks for a buffered object reader before RemoteConfig.fromJson sees the
          // value. RemoteConfig relies on that buffering when it calls reader.rewind() to read the
          // same object a second time. nullable() in front of it turns a JSON null into a null
          // field.
          0 -> _remoteConfig = RemoteConfig.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No check follows the loop, so an empty data object still produces a Data value.
      return Android_getRemoteConfig_welcomePageQuery.Data(
        remoteConfig = _remoteConfig
      )
    }

    /**
     * Uses the same obj(true).nullable() chain as fromJson. A null remoteConfig is therefore
     * written as JSON null, and a present one is written inside its own braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.Data) {
      writer.name("remoteConfig")
      RemoteConfig.obj(true).nullable().toJson(writer, customScalarAdapters, value.remoteConfig)
    }

    val RESPONSE_NAMES: List<String> = listOf("remoteConfig")
  }

  /**
   * Wraps a single required PlatformInfo. The optional layer sits one level up, where
   * OnAndroidRemoteConfig reads this object through nullable().
   */
  object DcForceWebViewList: Adapter<Android_getRemoteConfig_welcomePageQuery.DcForceWebViewList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.DcForceWebViewList {
      var _platformInfo: Android_getRemoteConfig_welcomePageQuery.PlatformInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _platformInfo = PlatformInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without platformInfo fails here, even though dcForceWebViewList itself may be
      // null in its parent.
      if (_platformInfo == null) {
        throw missingField(reader, "platformInfo")
      }
      return Android_getRemoteConfig_welcomePageQuery.DcForceWebViewList(
        platformInfo = _platformInfo
      )
    }

    /**
     * Writes platformInfo through obj(), so PlatformInfo.toJson emits its fields inside a nested
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.DcForceWebViewList) {
      writer.name("platformInfo")
      PlatformInfo.obj().toJson(writer, customScalarAdapters, value.platformInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf("platformInfo")
  }

  /**
   * Holds a single required Boolean. An empty object here throws through missingField.
   */
  object QuasaTraConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.QuasaTraConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.QuasaTraConfig {
      var _isNativeJmespathEnable: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isNativeJmespathEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The check covers an absent key. A present key always gives a value, because BooleanAdapter
      // is the non-null form.
      if (_isNativeJmespathEnable == null) {
        throw missingField(reader, "isNativeJmespathEnable")
      }
      return Android_getRemoteConfig_welcomePageQuery.QuasaTraConfig(
        isNativeJmespathEnable = _isNativeJmespathEnable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.QuasaTraConfig) {
      writer.name("isNativeJmespathEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNativeJmespathEnable)
    }

    val RESPONSE_NAMES: List<String> = listOf("isNativeJmespathEnable")
  }

  /**
   * clearText may be absent, or its value may be JSON null. In both cases clearText stays null. A
   * present object still goes through ClearText, which has no required field itself.
   */
  object EventConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.EventConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.EventConfig {
      var _clearText: Android_getRemoteConfig_welcomePageQuery.ClearText? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() wraps obj(), so a JSON null is accepted before any attempt to open an
          // object.
          0 -> _clearText = ClearText.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No required field exists, so this always builds an EventConfig once the loop ends.
      return Android_getRemoteConfig_welcomePageQuery.EventConfig(
        clearText = _clearText
      )
    }

    /**
     * Mirrors the read chain, so a null clearText is written as "clearText": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.EventConfig) {
      writer.name("clearText")
      ClearText.obj().nullable().toJson(writer, customScalarAdapters, value.clearText)
    }

    val RESPONSE_NAMES: List<String> = listOf("clearText")
  }

  /**
   * merchantId and merchantName are optional strings, and isDisplay is required. One instance is
   * built for each element of OutfitModuleConfig.metaData.
   */
  object MetaDatum: Adapter<Android_getRemoteConfig_welcomePageQuery.MetaDatum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.MetaDatum {
      var _merchantId: String? = null
      var _merchantName: String? = null
      var _isDisplay: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both string branches use NullableStringAdapter, so they take no part in the check
          // after the loop.
          0 -> _merchantId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _merchantName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isDisplay = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An element without isDisplay fails the whole metaData list. The exception leaves
      // MetaDatum.obj().list() partway through the array, and no partial list is returned.
      if (_isDisplay == null) {
        throw missingField(reader, "isDisplay")
      }
      return Android_getRemoteConfig_welcomePageQuery.MetaDatum(
        merchantId = _merchantId,
        merchantName = _merchantName,
        isDisplay = _isDisplay
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.MetaDatum) {
      writer.name("merchantId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantId)
      writer.name("merchantName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.merchantName)
      writer.name("isDisplay")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDisplay)
    }

    val RESPONSE_NAMES: List<String> = listOf("merchantId", "merchantName", "isDisplay")
  }

  /**
   * Three of the four fields are required. Only the list of excluded app versions may be null.
   */
  object MonitorApiResponseTimeConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.MonitorApiResponseTimeConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.MonitorApiResponseTimeConfig {
      var _isEnabledForUnexcludedAppVersions: Boolean? = null
      var _androidExcludedAppVersions: List<String>? = null
      var _warningThreshold: Int? = null
      var _criticalThreshold: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnabledForUnexcludedAppVersions = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // list().nullable() accepts JSON null for the whole list, but each element goes through
          // StringAdapter, not its nullable form. For example, ["a", "b"] gives a two-item list,
          // and null gives null. An absent key also gives null, because this local has no
          // missing-field check.
          1 -> _androidExcludedAppVersions = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _warningThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _criticalThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both thresholds are required, and nothing here compares them. A warningThreshold of 5000
      // paired with a criticalThreshold of 3000 is stored exactly as read.
      if (_isEnabledForUnexcludedAppVersions == null) {
        throw missingField(reader, "isEnabledForUnexcludedAppVersions")
      }
      if (_warningThreshold == null) {
        throw missingField(reader, "warningThreshold")
      }
      if (_criticalThreshold == null) {
        throw missingField(reader, "criticalThreshold")
      }
      // androidExcludedAppVersions reaches the constructor possibly null, while the other three
      // are smart-cast to non-null.
      return Android_getRemoteConfig_welcomePageQuery.MonitorApiResponseTimeConfig(
        isEnabledForUnexcludedAppVersions = _isEnabledForUnexcludedAppVersions,
        androidExcludedAppVersions = _androidExcludedAppVersions,
        warningThreshold = _warningThreshold,
        criticalThreshold = _criticalThreshold
      )
    }

    /**
     * The nullable list is written as JSON null when absent, so it always appears in the output
     * under its name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.MonitorApiResponseTimeConfig) {
      writer.name("isEnabledForUnexcludedAppVersions")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabledForUnexcludedAppVersions)
      writer.name("androidExcludedAppVersions")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.androidExcludedAppVersions)
      writer.name("warningThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.warningThreshold)
      writer.name("criticalThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.criticalThreshold)
    }

    val RESPONSE_NAMES: List<String> = listOf("isEnabledForUnexcludedAppVersions",
        "androidExcludedAppVersions", "warningThreshold", "criticalThreshold")
  }

  /**
   * Three required fields: one flag and two Int thresholds. Any one of them missing fails this
   * object and the remote config that contains it.
   */
  object MonitorLaunchTimeConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.MonitorLaunchTimeConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.MonitorLaunchTimeConfig {
      var _isEnable: Boolean? = null
      var _warningThreshold: Int? = null
      var _criticalThreshold: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _warningThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _criticalThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in the order isEnable, warningThreshold, criticalThreshold. That order
      // decides which name the exception reports when several fields are missing.
      if (_isEnable == null) {
        throw missingField(reader, "isEnable")
      }
      if (_warningThreshold == null) {
        throw missingField(reader, "warningThreshold")
      }
      if (_criticalThreshold == null) {
        throw missingField(reader, "criticalThreshold")
      }
      return Android_getRemoteConfig_welcomePageQuery.MonitorLaunchTimeConfig(
        isEnable = _isEnable,
        warningThreshold = _warningThreshold,
        criticalThreshold = _criticalThreshold
      )
    }

    /**
     * Writes the thresholds with IntAdapter, so they come out as JSON integers in the same order
     * as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.MonitorLaunchTimeConfig) {
      writer.name("isEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
      writer.name("warningThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.warningThreshold)
      writer.name("criticalThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.criticalThreshold)
    }

    val RESPONSE_NAMES: List<String> = listOf("isEnable", "warningThreshold",
        "criticalThreshold")
  }

  /**
   * Reads the fields of the AndroidRemoteConfig fragment. RemoteConfig calls fromJson directly
   * after rewinding, not through obj(), so these keys are read from the same object that holds
   * __typename.
   */
  object OnAndroidRemoteConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.OnAndroidRemoteConfig> {
    /**
     * Declares twenty locals, one per listed name. Nineteen of them are required, and only
     * dcForceWebViewList may remain null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.OnAndroidRemoteConfig {
      var _isBrandIdentityFixed: Boolean? = null
      var _isBoardModuleEnabled: Boolean? = null
      var _isPersistedQueryEnabled: Boolean? = null
      var _sessionManagement: Android_getRemoteConfig_welcomePageQuery.SessionManagement? = null
      var _isReCaptchaEnabled: Boolean? = null
      var _isInAppUpdateEnabled: Boolean? = null
      var _isNonHttpsExternalBrowserEnabled: Boolean? = null
      var _appProxyLogger: Android_getRemoteConfig_welcomePageQuery.AppProxyLogger? = null
      var _isDefaultPreciseSearch: Boolean? = null
      var _isSmartTagEnabled: Boolean? = null
      var _searchConfig: Android_getRemoteConfig_welcomePageQuery.SearchConfig? = null
      var _isThirdPartyLoginWithCCTEnable: Boolean? = null
      var _isStoreStockEnabled: Boolean? = null
      var _cmsExtendedSettings: Android_getRemoteConfig_welcomePageQuery.CmsExtendedSettings? = null
      var _updateCurrencyRateConfig: Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig? = null
      var _monitorLaunchTimeConfig: Android_getRemoteConfig_welcomePageQuery.MonitorLaunchTimeConfig? = null
      var _monitorApiResponseTimeConfig: Android_getRemoteConfig_welcomePageQuery.MonitorApiResponseTimeConfig? = null
      var _outfitModuleConfig: Android_getRemoteConfig_welcomePageQuery.OutfitModuleConfig? = null
      var _dcForceWebViewList: Android_getRemoteConfig_welcomePageQuery.DcForceWebViewList? = null
      var _quasaTraConfig: Android_getRemoteConfig_welcomePageQuery.QuasaTraConfig? = null
      // __typename is not in RESPONSE_NAMES, so on this second pass the reader skips it along with
      // any other unlisted key.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isBrandIdentityFixed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isBoardModuleEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPersistedQueryEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each nested object goes through its adapter's obj() wrapper, which opens and closes
          // the braces around that adapter's fields.
          3 -> _sessionManagement = SessionManagement.obj().fromJson(reader, customScalarAdapters)
          4 -> _isReCaptchaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isInAppUpdateEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isNonHttpsExternalBrowserEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _appProxyLogger = AppProxyLogger.obj().fromJson(reader, customScalarAdapters)
          8 -> _isDefaultPreciseSearch = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isSmartTagEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _searchConfig = SearchConfig.obj().fromJson(reader, customScalarAdapters)
          11 -> _isThirdPartyLoginWithCCTEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _isStoreStockEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _cmsExtendedSettings = CmsExtendedSettings.obj().fromJson(reader, customScalarAdapters)
          14 -> _updateCurrencyRateConfig = UpdateCurrencyRateConfig.obj().fromJson(reader, customScalarAdapters)
          15 -> _monitorLaunchTimeConfig = MonitorLaunchTimeConfig.obj().fromJson(reader, customScalarAdapters)
          16 -> _monitorApiResponseTimeConfig = MonitorApiResponseTimeConfig.obj().fromJson(reader, customScalarAdapters)
          17 -> _outfitModuleConfig = OutfitModuleConfig.obj().fromJson(reader, customScalarAdapters)
          // This is the only nested object here read with nullable(). That matches the absence of
          // a null check for it after the loop.
          18 -> _dcForceWebViewList = DcForceWebViewList.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> _quasaTraConfig = QuasaTraConfig.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response missing any of these nineteen values fails the whole remote config. When
      // several are missing, the order of these checks decides which name the error reports.
      if (_isBrandIdentityFixed == null) {
        throw missingField(reader, "isBrandIdentityFixed")
      }
      if (_isBoardModuleEnabled == null) {
        throw missingField(reader, "isBoardModuleEnabled")
      }
      if (_isPersistedQueryEnabled == null) {
        throw missingField(reader, "isPersistedQueryEnabled")
      }
      if (_sessionManagement == null) {
        throw missingField(reader, "sessionManagement")
      }
      if (_isReCaptchaEnabled == null) {
        throw missingField(reader, "isReCaptchaEnabled")
      }
      if (_isInAppUpdateEnabled == null) {
        throw missingField(reader, "isInAppUpdateEnabled")
      }
      if (_isNonHttpsExternalBrowserEnabled == null) {
        throw missingField(reader, "isNonHttpsExternalBrowserEnabled")
      }
      if (_appProxyLogger == null) {
        throw missingField(reader, "appProxyLogger")
      }
      if (_isDefaultPreciseSearch == null) {
        throw missingField(reader, "isDefaultPreciseSearch")
      }
      if (_isSmartTagEnabled == null) {
        throw missingField(reader, "isSmartTagEnabled")
      }
      if (_searchConfig == null) {
        throw missingField(reader, "searchConfig")
      }
      if (_isThirdPartyLoginWithCCTEnable == null) {
        throw missingField(reader, "isThirdPartyLoginWithCCTEnable")
      }
      if (_isStoreStockEnabled == null) {
        throw missingField(reader, "isStoreStockEnabled")
      }
      if (_cmsExtendedSettings == null) {
        throw missingField(reader, "cmsExtendedSettings")
      }
      if (_updateCurrencyRateConfig == null) {
        throw missingField(reader, "updateCurrencyRateConfig")
      }
      if (_monitorLaunchTimeConfig == null) {
        throw missingField(reader, "monitorLaunchTimeConfig")
      }
      if (_monitorApiResponseTimeConfig == null) {
        throw missingField(reader, "monitorApiResponseTimeConfig")
      }
      if (_outfitModuleConfig == null) {
        throw missingField(reader, "outfitModuleConfig")
      }
      if (_quasaTraConfig == null) {
        throw missingField(reader, "quasaTraConfig")
      }
      // dcForceWebViewList is passed through as read. The other nineteen arguments are non-null
      // after the checks above.
      return Android_getRemoteConfig_welcomePageQuery.OnAndroidRemoteConfig(
        isBrandIdentityFixed = _isBrandIdentityFixed,
        isBoardModuleEnabled = _isBoardModuleEnabled,
        isPersistedQueryEnabled = _isPersistedQueryEnabled,
        sessionManagement = _sessionManagement,
        isReCaptchaEnabled = _isReCaptchaEnabled,
        isInAppUpdateEnabled = _isInAppUpdateEnabled,
        isNonHttpsExternalBrowserEnabled = _isNonHttpsExternalBrowserEnabled,
        appProxyLogger = _appProxyLogger,
        isDefaultPreciseSearch = _isDefaultPreciseSearch,
        isSmartTagEnabled = _isSmartTagEnabled,
        searchConfig = _searchConfig,
        isThirdPartyLoginWithCCTEnable = _isThirdPartyLoginWithCCTEnable,
        isStoreStockEnabled = _isStoreStockEnabled,
        cmsExtendedSettings = _cmsExtendedSettings,
        updateCurrencyRateConfig = _updateCurrencyRateConfig,
        monitorLaunchTimeConfig = _monitorLaunchTimeConfig,
        monitorApiResponseTimeConfig = _monitorApiResponseTimeConfig,
        outfitModuleConfig = _outfitModuleConfig,
        dcForceWebViewList = _dcForceWebViewList,
        quasaTraConfig = _quasaTraConfig
      )
    }

    /**
     * Writes into the object that RemoteConfig.toJson has already opened, right after its
     * __typename. The twenty keys therefore sit beside __typename rather than under a key of their
     * own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.OnAndroidRemoteConfig) {
      writer.name("isBrandIdentityFixed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBrandIdentityFixed)
      writer.name("isBoardModuleEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isBoardModuleEnabled)
      writer.name("isPersistedQueryEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPersistedQueryEnabled)
      writer.name("sessionManagement")
      SessionManagement.obj().toJson(writer, customScalarAdapters, value.sessionManagement)
      writer.name("isReCaptchaEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isReCaptchaEnabled)
      writer.name("isInAppUpdateEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isInAppUpdateEnabled)
      writer.name("isNonHttpsExternalBrowserEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isNonHttpsExternalBrowserEnabled)
      writer.name("appProxyLogger")
      AppProxyLogger.obj().toJson(writer, customScalarAdapters, value.appProxyLogger)
      writer.name("isDefaultPreciseSearch")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefaultPreciseSearch)
      writer.name("isSmartTagEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSmartTagEnabled)
      writer.name("searchConfig")
      SearchConfig.obj().toJson(writer, customScalarAdapters, value.searchConfig)
      writer.name("isThirdPartyLoginWithCCTEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isThirdPartyLoginWithCCTEnable)
      writer.name("isStoreStockEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isStoreStockEnabled)
      writer.name("cmsExtendedSettings")
      CmsExtendedSettings.obj().toJson(writer, customScalarAdapters, value.cmsExtendedSettings)
      writer.name("updateCurrencyRateConfig")
      UpdateCurrencyRateConfig.obj().toJson(writer, customScalarAdapters, value.updateCurrencyRateConfig)
      writer.name("monitorLaunchTimeConfig")
      MonitorLaunchTimeConfig.obj().toJson(writer, customScalarAdapters, value.monitorLaunchTimeConfig)
      writer.name("monitorApiResponseTimeConfig")
      MonitorApiResponseTimeConfig.obj().toJson(writer, customScalarAdapters, value.monitorApiResponseTimeConfig)
      writer.name("outfitModuleConfig")
      OutfitModuleConfig.obj().toJson(writer, customScalarAdapters, value.outfitModuleConfig)
      writer.name("dcForceWebViewList")
      // The nullable() wrapper writes JSON null when dcForceWebViewList is null. This keeps the
      // key present in the output, just as fromJson accepts it.
      DcForceWebViewList.obj().nullable().toJson(writer, customScalarAdapters, value.dcForceWebViewList)
      writer.name("quasaTraConfig")
      QuasaTraConfig.obj().toJson(writer, customScalarAdapters, value.quasaTraConfig)
    }

    /**
     * There are twenty names at indices 0 to 19. Index 18, dcForceWebViewList, is the only
     * optional one, and index 19 must remain quasaTraConfig to match its branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("isBrandIdentityFixed", "isBoardModuleEnabled",
        "isPersistedQueryEnabled", "sessionManagement", "isReCaptchaEnabled",
        "isInAppUpdateEnabled", "isNonHttpsExternalBrowserEnabled", "appProxyLogger",
        "isDefaultPreciseSearch", "isSmartTagEnabled", "searchConfig",
        "isThirdPartyLoginWithCCTEnable", "isStoreStockEnabled", "cmsExtendedSettings",
        "updateCurrencyRateConfig", "monitorLaunchTimeConfig", "monitorApiResponseTimeConfig",
        "outfitModuleConfig", "dcForceWebViewList", "quasaTraConfig")
  }

  /**
   * All three fields are required. metaData is an array of MetaDatum objects.
   */
  object OutfitModuleConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.OutfitModuleConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.OutfitModuleConfig {
      var _isEnabled: Boolean? = null
      var _module: String? = null
      var _metaData: List<Android_getRemoteConfig_welcomePageQuery.MetaDatum>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _module = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read by MetaDatum inside its own obj() wrapper. An empty array
          // is valid and gives an empty list, which passes the check below.
          2 -> _metaData = MetaDatum.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_isEnabled == null) {
        throw missingField(reader, "isEnabled")
      }
      if (_module == null) {
        throw missingField(reader, "module")
      }
      // This check catches only an absent key. Once the key is present, the list adapter has
      // already produced a list or thrown.
      if (_metaData == null) {
        throw missingField(reader, "metaData")
      }
      return Android_getRemoteConfig_welcomePageQuery.OutfitModuleConfig(
        isEnabled = _isEnabled,
        module = _module,
        metaData = _metaData
      )
    }

    /**
     * Writes metaData as an array of objects through the same obj().list() chain used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.OutfitModuleConfig) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("module")
      StringAdapter.toJson(writer, customScalarAdapters, value.module)
      writer.name("metaData")
      MetaDatum.obj().list().toJson(writer, customScalarAdapters, value.metaData)
    }

    val RESPONSE_NAMES: List<String> = listOf("isEnabled", "module", "metaData")
  }

  /**
   * forceEnable is required. path and rule may be absent or null.
   */
  object PageInfo: Adapter<Android_getRemoteConfig_welcomePageQuery.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.PageInfo {
      var _forceEnable: Boolean? = null
      var _path: String? = null
      var _rule: Android_getRemoteConfig_welcomePageQuery.Rule1? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _forceEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Uses the Rule1 adapter, not Rule. Both read the same single key but build different
          // classes.
          2 -> _rule = Rule1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only forceEnable is checked. A page entry such as {"forceEnable": true} builds a PageInfo
      // with a null path and a null rule.
      if (_forceEnable == null) {
        throw missingField(reader, "forceEnable")
      }
      return Android_getRemoteConfig_welcomePageQuery.PageInfo(
        forceEnable = _forceEnable,
        path = _path,
        rule = _rule
      )
    }

    /**
     * Writes null path and rule values as explicit JSON nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.PageInfo) {
      writer.name("forceEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.forceEnable)
      writer.name("path")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
      writer.name("rule")
      Rule1.obj().nullable().toJson(writer, customScalarAdapters, value.rule)
    }

    val RESPONSE_NAMES: List<String> = listOf("forceEnable", "path", "rule")
  }

  /**
   * forceEnable and pageInfo are required. rule may be absent or null.
   */
  object PlatformInfo: Adapter<Android_getRemoteConfig_welcomePageQuery.PlatformInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.PlatformInfo {
      var _forceEnable: Boolean? = null
      var _rule: Android_getRemoteConfig_welcomePageQuery.Rule? = null
      var _pageInfo: List<Android_getRemoteConfig_welcomePageQuery.PageInfo>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _forceEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // This field is read by the Rule adapter, while PageInfo uses Rule1 for its own rule.
          1 -> _rule = Rule.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each element of pageInfo is read by PageInfo inside its own object wrapper.
          2 -> _pageInfo = PageInfo.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_forceEnable == null) {
        throw missingField(reader, "forceEnable")
      }
      // pageInfo must be present, but an empty array passes and gives an empty list.
      if (_pageInfo == null) {
        throw missingField(reader, "pageInfo")
      }
      return Android_getRemoteConfig_welcomePageQuery.PlatformInfo(
        forceEnable = _forceEnable,
        rule = _rule,
        pageInfo = _pageInfo
      )
    }

    /**
     * Writes rule through nullable() and pageInfo as an array of objects, matching the read
     * chains.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.PlatformInfo) {
      writer.name("forceEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.forceEnable)
      writer.name("rule")
      Rule.obj().nullable().toJson(writer, customScalarAdapters, value.rule)
      writer.name("pageInfo")
      PageInfo.obj().list().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf("forceEnable", "rule", "pageInfo")
  }

  /**
   * Reads the object that may carry the AndroidRemoteConfig fragment. It is read in two passes:
   * first __typename, then the fragment fields after a rewind.
   */
  object RemoteConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.RemoteConfig> {
    /**
     * Depends on the caller supplying a reader that can rewind. Data does this by reading this
     * adapter through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.RemoteConfig {
      var typename: String? = null
      var _onAndroidRemoteConfig: Android_getRemoteConfig_welcomePageQuery.OnAndroidRemoteConfig? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass keeps only __typename. selectName skips every other key in the object,
          // which is why the fragment needs a second pass.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException rather than the exception from
      // missingField. Callers therefore see a different exception type for this case.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate decides whether the fragment applies. With typename "AndroidRemoteConfig" the
      // fragment fields are read. With any other typename, onAndroidRemoteConfig stays null and
      // only __typename is kept.
      if (possibleTypes("AndroidRemoteConfig").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The fragment fields are read from the start of the same object again.
        reader.rewind()
        // Called without obj(), because the rewound reader is already inside the object. The
        // obj(true) wrapper from Data finishes the object after this returns.
        _onAndroidRemoteConfig = OnAndroidRemoteConfig.fromJson(reader, customScalarAdapters)
      }
      // A RemoteConfig can therefore hold a typename with a null fragment. Code using it has to
      // handle a null onAndroidRemoteConfig.
      return Android_getRemoteConfig_welcomePageQuery.RemoteConfig(
        __typename = typename,
        onAndroidRemoteConfig = _onAndroidRemoteConfig
      )
    }

    /**
     * The obj() wrapper of the caller has already opened the object, so the fragment fields are
     * written flat next to __typename. If onAndroidRemoteConfig is null, only __typename is
     * written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.RemoteConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onAndroidRemoteConfig?.let { OnAndroidRemoteConfig.toJson(writer, customScalarAdapters, it) }
    }

    /**
     * Holds only __typename. The fragment's own names live in
     * OnAndroidRemoteConfig.RESPONSE_NAMES.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * No field is required. An empty object gives Rule(ecAppVersion = null).
   */
  object Rule: Adapter<Android_getRemoteConfig_welcomePageQuery.Rule> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.Rule {
      var _ecAppVersion: List<String?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // ecAppVersion is nullable at two levels: the whole list may be null, and each element
          // may be null. For example, ["x", null] gives a two-item list whose second entry is
          // null.
          0 -> _ecAppVersion = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the result without checks, so absent and null values both pass.
      return Android_getRemoteConfig_welcomePageQuery.Rule(
        ecAppVersion = _ecAppVersion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.Rule) {
      writer.name("ecAppVersion")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ecAppVersion)
    }

    val RESPONSE_NAMES: List<String> = listOf("ecAppVersion")
  }

  /**
   * Has the same shape and key as Rule but builds a separate class. PlatformInfo.rule uses Rule,
   * and PageInfo.rule uses this adapter.
   */
  object Rule1: Adapter<Android_getRemoteConfig_welcomePageQuery.Rule1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.Rule1 {
      var _ecAppVersion: List<String?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses the same two-level nullable chain as Rule. A null element inside the list is
          // kept, not dropped.
          0 -> _ecAppVersion = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getRemoteConfig_welcomePageQuery.Rule1(
        ecAppVersion = _ecAppVersion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.Rule1) {
      writer.name("ecAppVersion")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ecAppVersion)
    }

    val RESPONSE_NAMES: List<String> = listOf("ecAppVersion")
  }

  /**
   * No field is required. orderByList may be absent or null, but its elements go through
   * StringAdapter rather than its nullable form.
   */
  object SearchConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.SearchConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.SearchConfig {
      var _orderByList: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, ["a", "b"] gives a two-item list in the same order, and an empty array
          // gives an empty list.
          0 -> _orderByList = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Android_getRemoteConfig_welcomePageQuery.SearchConfig(
        orderByList = _orderByList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.SearchConfig) {
      writer.name("orderByList")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.orderByList)
    }

    val RESPONSE_NAMES: List<String> = listOf("orderByList")
  }

  /**
   * Both fields are required. checkItems is an array of CheckItem objects, each with two required
   * strings.
   */
  object SessionManagement: Adapter<Android_getRemoteConfig_welcomePageQuery.SessionManagement> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.SessionManagement {
      var _isEnable: Boolean? = null
      var _checkItems: List<Android_getRemoteConfig_welcomePageQuery.CheckItem>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A failing element aborts the whole list read. A single malformed check item therefore
          // fails this object.
          1 -> _checkItems = CheckItem.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_isEnable == null) {
        throw missingField(reader, "isEnable")
      }
      // An empty checkItems array passes this check and yields an empty list.
      if (_checkItems == null) {
        throw missingField(reader, "checkItems")
      }
      return Android_getRemoteConfig_welcomePageQuery.SessionManagement(
        isEnable = _isEnable,
        checkItems = _checkItems
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.SessionManagement) {
      writer.name("isEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
      writer.name("checkItems")
      CheckItem.obj().list().toJson(writer, customScalarAdapters, value.checkItems)
    }

    val RESPONSE_NAMES: List<String> = listOf("isEnable", "checkItems")
  }

  /**
   * Both fields are required: a flag and an interval in whole numbers.
   */
  object UpdateCurrencyRateConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig {
      var _shouldFrequentlyUpdate: Boolean? = null
      var _intervalSec: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shouldFrequentlyUpdate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // intervalSec is read as an Int with no lower bound here. A value of 0 or a negative
          // number passes through unchanged.
          1 -> _intervalSec = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The flag is checked first, so an empty object reports shouldFrequentlyUpdate, not
      // intervalSec.
      if (_shouldFrequentlyUpdate == null) {
        throw missingField(reader, "shouldFrequentlyUpdate")
      }
      if (_intervalSec == null) {
        throw missingField(reader, "intervalSec")
      }
      return Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig(
        shouldFrequentlyUpdate = _shouldFrequentlyUpdate,
        intervalSec = _intervalSec
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.UpdateCurrencyRateConfig) {
      writer.name("shouldFrequentlyUpdate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldFrequentlyUpdate)
      writer.name("intervalSec")
      IntAdapter.toJson(writer, customScalarAdapters, value.intervalSec)
    }

    val RESPONSE_NAMES: List<String> = listOf("shouldFrequentlyUpdate", "intervalSec")
  }

  /**
   * isEnable is required, and channelKey may be absent or null.
   */
  object ZendeskFABConfig: Adapter<Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig {
      var _isEnable: Boolean? = null
      var _channelKey: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isEnable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // channelKey has no check after the loop, so {"isEnable": true} alone builds an instance
          // with a null channelKey.
          1 -> _channelKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_isEnable == null) {
        throw missingField(reader, "isEnable")
      }
      return Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig(
        isEnable = _isEnable,
        channelKey = _channelKey
      )
    }

    /**
     * Writes a null channelKey as JSON null, so both names always appear in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Android_getRemoteConfig_welcomePageQuery.ZendeskFABConfig) {
      writer.name("isEnable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnable)
      writer.name("channelKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channelKey)
    }

    /**
     * Index 0 is isEnable and index 1 is channelKey, matching the two branches of fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("isEnable", "channelKey")
  }
}
