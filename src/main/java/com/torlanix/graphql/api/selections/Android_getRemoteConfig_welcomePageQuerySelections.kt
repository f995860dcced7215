/*
 * Describes the selection tree of a query that reads the remote configuration for the Android
 * device and one shop. __root selects remoteConfig with device fixed to "ANDROID" and shopId taken
 * from a variable. __remoteConfig asks for __typename plus an AndroidRemoteConfig fragment, and
 * that fragment lists flags and nested config objects, each pointing to its own private child
 * list. Nullability is spelled out per field: notNull() marks a required value and list() wraps
 * the type, so the order of the chain decides whether the items, the list or both may be null.
 * Only __root is public.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.type.AppProxyEvent
import com.torlanix.graphql.api.type.AppProxyEventConfig
import com.torlanix.graphql.api.type.AppProxyLogger
import com.torlanix.graphql.api.type.ChatBotConfig
import com.torlanix.graphql.api.type.CmsExtendedSettings
import com.torlanix.graphql.api.type.DCForceWebViewList
import com.torlanix.graphql.api.type.QuasaTraConfig
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.MonitorApiResponseTimeConfig
import com.torlanix.graphql.api.type.MonitorLaunchTimeConfig
import com.torlanix.graphql.api.type.OutfitModuleConfig
import com.torlanix.graphql.api.type.OutfitModuleMetaData
import com.torlanix.graphql.api.type.PageInfo
import com.torlanix.graphql.api.type.PlatformInfo
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.RemoteConfig
import com.torlanix.graphql.api.type.Rule
import com.torlanix.graphql.api.type.SearchConfig
import com.torlanix.graphql.api.type.SessionManagement
import com.torlanix.graphql.api.type.SessionManagementItem
import com.torlanix.graphql.api.type.UpdateCurrencyRateConfig
import com.torlanix.graphql.api.type.ZendeskFABConfig

/**
 * Initializers run top to bottom, so every child list sits above the list that embeds it, and
 * __root comes last.
 */
public object Android_getRemoteConfig_welcomePageQuerySelections {
  /**
   * These are the items under sessionManagement.checkItems. Both path and logoutReturnCode are
   * required strings, so each item must supply both.
   */
  private val __checkItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "path",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "logoutReturnCode",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * checkItems is built as SessionManagementItem.notNull().list().notNull(), which is
   * [SessionManagementItem!]!. Neither the list nor any entry may be null, although an empty list
   * still fits.
   */
  private val __sessionManagement: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "checkItems",
      type = SessionManagementItem.type.notNull().list().notNull()
    ).selections(__checkItems)
    .build()
  )

  /**
   * Unlike most isEnable fields in this object, this one lacks notNull(), so clearText.isEnable
   * may be null.
   */
  private val __clearText: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * clearText itself is a nullable AppProxyEventConfig, while eventConfig, which holds it, is
   * required in __appProxyLogger.
   */
  private val __eventConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clearText",
      type = AppProxyEventConfig.type
    ).selections(__clearText)
    .build()
  )

  /**
   * acceptEvents is [String!]!, a required list of required strings. An empty list is allowed, but
   * a null entry is not. eventConfig reads its fields from __eventConfig.
   */
  private val __appProxyLogger: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "domain",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "eventConfig",
      type = AppProxyEvent.type.notNull()
    ).selections(__eventConfig)
    .build(),
    CompiledField.Builder(
      name = "acceptEvents",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * orderByList is [String!] with no outer notNull(). The list may be null, but when it is present
   * none of its strings may be.
   */
  private val __searchConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "orderByList",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * This list is nested inside __cmsExtendedSettings. channelKey is nullable, while isEnable is
   * required.
   */
  private val __zendeskFABConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channelKey",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only isEnable is required here. vendor, both token fields and extensionMarketplaceUrl are
   * nullable strings.
   */
  private val __chatBotConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "vendor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vendorToken1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vendorToken2",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "extensionMarketplaceUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Mixes scalar settings with two required nested objects, zendeskFABConfig and chatBotConfig,
   * whose selections are the lists declared just above. cmsAutoRotateTimer is a required
   * GraphQLFloat.
   */
  private val __cmsExtendedSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "homePageMemberCardModuleEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cmsHeaderALayoutType",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pinnedFABAnimationEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "zendeskFABConfig",
      type = ZendeskFABConfig.type.notNull()
    ).selections(__zendeskFABConfig)
    .build(),
    CompiledField.Builder(
      name = "cmsAutoRotateTimer",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isCustomerServiceFABWebOnly",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatBotConfig",
      type = ChatBotConfig.type.notNull()
    ).selections(__chatBotConfig)
    .build()
  )

  /**
   * Both fields are required, and intervalSec is a GraphQLInt.
   */
  private val __updateCurrencyRateConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldFrequentlyUpdate",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "intervalSec",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Both thresholds are required GraphQLInt values. The same warningThreshold and
   * criticalThreshold pair is selected again in __monitorApiResponseTimeConfig.
   */
  private val __monitorLaunchTimeConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "warningThreshold",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "criticalThreshold",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * androidExcludedAppVersions is [String!] with a nullable outer list. This differs from the
   * thresholds that follow, which are required Int values.
   */
  private val __monitorApiResponseTimeConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabledForUnexcludedAppVersions",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "androidExcludedAppVersions",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "warningThreshold",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "criticalThreshold",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * These are the items of outfitModuleConfig.metaData. merchantId and merchantName may be null,
   * but isDisplay may not.
   */
  private val __metaData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "merchantId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "merchantName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isDisplay",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * metaData is [OutfitModuleMetaData!]!, so both the list and each item are required, and each
   * item uses __metaData.
   */
  private val __outfitModuleConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "module",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "metaData",
      type = OutfitModuleMetaData.type.notNull().list().notNull()
    ).selections(__metaData)
    .build()
  )

  /**
   * This is the selection for the rule directly under platformInfo. ecAppVersion is [String], so
   * both the list and its entries may be null.
   */
  private val __rule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ecAppVersion",
      type = GraphQLString.type.list()
    ).build()
  )

  /**
   * Has the same content as __rule but is kept as its own list, used for the rule nested under
   * each pageInfo item.
   */
  private val __rule1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ecAppVersion",
      type = GraphQLString.type.list()
    ).build()
  )

  /**
   * These are the entries of platformInfo.pageInfo. path and rule are nullable, forceEnable is
   * required, and rule reads its fields from __rule1.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "forceEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "path",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "rule",
      type = Rule.type
    ).selections(__rule1)
    .build()
  )

  /**
   * rule appears at two levels: platformInfo.rule uses __rule, and each pageInfo entry's rule uses
   * __rule1. pageInfo is [PageInfo!]!, so neither the list nor an entry may be null.
   */
  private val __platformInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "forceEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rule",
      type = Rule.type
    ).selections(__rule)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull().list().notNull()
    ).selections(__pageInfo)
    .build()
  )

  /**
   * dcForceWebViewList is nullable in the fragment, but when it is present its platformInfo is
   * required.
   */
  private val __dcForceWebViewList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "platformInfo",
      type = PlatformInfo.type.notNull()
    ).selections(__platformInfo)
    .build()
  )

  /**
   * Selects a single required boolean, isNativeJmespathEnable.
   */
  private val __quasaTraConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isNativeJmespathEnable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * These fields apply only when the remoteConfig object's __typename is AndroidRemoteConfig. Of
   * the twenty direct fields, every one is notNull() except dcForceWebViewList, which uses
   * DCForceWebViewList.type without notNull(). Nested objects each point to the child list of the
   * same name declared above.
   */
  private val __onAndroidRemoteConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isBrandIdentityFixed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isBoardModuleEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPersistedQueryEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sessionManagement",
      type = SessionManagement.type.notNull()
    ).selections(__sessionManagement)
    .build(),
    CompiledField.Builder(
      name = "isReCaptchaEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInAppUpdateEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isNonHttpsExternalBrowserEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appProxyLogger",
      type = AppProxyLogger.type.notNull()
    ).selections(__appProxyLogger)
    .build(),
    CompiledField.Builder(
      name = "isDefaultPreciseSearch",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSmartTagEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "searchConfig",
      type = SearchConfig.type.notNull()
    ).selections(__searchConfig)
    .build(),
    CompiledField.Builder(
      name = "isThirdPartyLoginWithCCTEnable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isStoreStockEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cmsExtendedSettings",
      type = CmsExtendedSettings.type.notNull()
    ).selections(__cmsExtendedSettings)
    .build(),
    CompiledField.Builder(
      name = "updateCurrencyRateConfig",
      type = UpdateCurrencyRateConfig.type.notNull()
    ).selections(__updateCurrencyRateConfig)
    .build(),
    CompiledField.Builder(
      name = "monitorLaunchTimeConfig",
      type = MonitorLaunchTimeConfig.type.notNull()
    ).selections(__monitorLaunchTimeConfig)
    .build(),
    CompiledField.Builder(
      name = "monitorApiResponseTimeConfig",
      type = MonitorApiResponseTimeConfig.type.notNull()
    ).selections(__monitorApiResponseTimeConfig)
    .build(),
    CompiledField.Builder(
      name = "outfitModuleConfig",
      type = OutfitModuleConfig.type.notNull()
    ).selections(__outfitModuleConfig)
    .build(),
    CompiledField.Builder(
      name = "dcForceWebViewList",
      type = DCForceWebViewList.type
    ).selections(__dcForceWebViewList)
    .build(),
    CompiledField.Builder(
      name = "quasaTraConfig",
      type = QuasaTraConfig.type.notNull()
    ).selections(__quasaTraConfig)
    .build()
  )

  /**
   * __typename is selected next to the fragment so the concrete type of remoteConfig is known. The
   * fields from __onAndroidRemoteConfig apply only when that type is AndroidRemoteConfig.
   */
  private val __remoteConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AndroidRemoteConfig",
      possibleTypes = listOf(
        "AndroidRemoteConfig"
      )
    ).selections(
      selections = __onAndroidRemoteConfig
    ).build()
  )

  /**
   * remoteConfig is a nullable RemoteConfig. device is the fixed literal "ANDROID", so only shopId
   * comes from the operation's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "remoteConfig",
      type = RemoteConfig.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__remoteConfig_device)
        .value("ANDROID")
        .build(),
      CompiledArgument.Builder(Query.__remoteConfig_shopId)
        .value(CompiledVariable("shopId"))
        .build()
    )).selections(__remoteConfig)
    .build()
  )
}
