/*
 * Describes one GraphQL query that fetches a shop's Android remote configuration, for the Apollo
 * Kotlin runtime. Apollo calls id(), document() and name() to build the request. It writes the
 * single shopId variable through serializeVariables and reads the JSON response through adapter()
 * into the nested Data classes below, whose shape mirrors the selection set in OPERATION_DOCUMENT.
 * rootField() hands Apollo the same selection tree as compiled fields, which it uses when it walks
 * or normalizes the response for its cache.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getRemoteConfig_welcomePageQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getRemoteConfig_welcomePageQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.Android_getRemoteConfig_welcomePageQuerySelections

/**
 * shopId fills the non-null $shopId: Int! variable. Because this is a data class, two queries with
 * the same shopId are equal.
 */
data class Android_getRemoteConfig_welcomePageQuery(
  val shopId: Int,
) : Query<Android_getRemoteConfig_welcomePageQuery.Data> {
  /**
   * The id, document and name all come from the constant companion values, so every instance
   * reports the same operation and only the variables differ.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The adapter receives this instance and reads shopId from it; withDefaultValues is passed
    // through unchanged.
    Android_getRemoteConfig_welcomePageQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so that it reads a whole JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = Android_getRemoteConfig_welcomePageQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type. Its children come from the
   * shared __root selection list, not from this file.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getRemoteConfig_welcomePageQuerySelections.__root).build()

  /**
   * remoteConfig is null whenever the server returns null for that field.
   */
  data class Data(
    val remoteConfig: RemoteConfig?,
  ) : Query.Data

  /**
   * onAndroidRemoteConfig holds the fields of the `... on AndroidRemoteConfig` inline fragment. It
   * is nullable because that fragment applies only to matching __typename values.
   */
  data class RemoteConfig(
    val __typename: String,
    val onAndroidRemoteConfig: OnAndroidRemoteConfig?,
  )

  /**
   * Non-null properties match fields the schema declares non-null. Among the nested objects, only
   * dcForceWebViewList may be absent.
   */
  data class OnAndroidRemoteConfig(
    val isBrandIdentityFixed: Boolean,
    val isBoardModuleEnabled: Boolean,
    val isPersistedQueryEnabled: Boolean,
    val sessionManagement: SessionManagement,
    val isReCaptchaEnabled: Boolean,
    val isInAppUpdateEnabled: Boolean,
    val isNonHttpsExternalBrowserEnabled: Boolean,
    val appProxyLogger: AppProxyLogger,
    val isDefaultPreciseSearch: Boolean,
    val isSmartTagEnabled: Boolean,
    val searchConfig: SearchConfig,
    val isThirdPartyLoginWithCCTEnable: Boolean,
    val isStoreStockEnabled: Boolean,
    val cmsExtendedSettings: CmsExtendedSettings,
    val updateCurrencyRateConfig: UpdateCurrencyRateConfig,
    val monitorLaunchTimeConfig: MonitorLaunchTimeConfig,
    val monitorApiResponseTimeConfig: MonitorApiResponseTimeConfig,
    val outfitModuleConfig: OutfitModuleConfig,
    val dcForceWebViewList: DcForceWebViewList?,
    val quasaTraConfig: QuasaTraConfig,
  )

  data class SessionManagement(
    val isEnable: Boolean,
    val checkItems: List<CheckItem>,
  )

  data class CheckItem(
    val path: String,
    val logoutReturnCode: String,
  )

  data class AppProxyLogger(
    val isEnable: Boolean,
    val domain: String,
    val eventConfig: EventConfig,
    val acceptEvents: List<String>,
  )

  data class SearchConfig(
    val orderByList: List<String>?,
  )

  data class CmsExtendedSettings(
    val homePageMemberCardModuleEnabled: Boolean,
    val cmsHeaderALayoutType: String,
    val pinnedFABAnimationEnabled: Boolean,
    val zendeskFABConfig: ZendeskFABConfig,
    val cmsAutoRotateTimer: Double,
    val isCustomerServiceFABWebOnly: Boolean,
    val chatBotConfig: ChatBotConfig,
  )

  data class EventConfig(
    val clearText: ClearText?,
  )

  data class UpdateCurrencyRateConfig(
    val shouldFrequentlyUpdate: Boolean,
    val intervalSec: Int,
  )

  data class MonitorLaunchTimeConfig(
    val isEnable: Boolean,
    val warningThreshold: Int,
    val criticalThreshold: Int,
  )

  data class MonitorApiResponseTimeConfig(
    val isEnabledForUnexcludedAppVersions: Boolean,
    val androidExcludedAppVersions: List<String>?,
    val warningThreshold: Int,
    val criticalThreshold: Int,
  )

  data class OutfitModuleConfig(
    val isEnabled: Boolean,
    val module: String,
    val metaData: List<MetaDatum>,
  )

  data class DcForceWebViewList(
    val platformInfo: PlatformInfo,
  )

  data class QuasaTraConfig(
    val isNativeJmespathEnable: Boolean,
  )

  data class ZendeskFABConfig(
    val isEnable: Boolean,
    val channelKey: String?,
  )

  data class ChatBotConfig(
    val isEnable: Boolean,
    val vendor: String?,
    val vendorToken1: String?,
    val vendorToken2: String?,
    val extensionMarketplaceUrl: String?,
  )

  /**
   * isEnable is a nullable Boolean, so a reader must treat null separately from false.
   */
  data class ClearText(
    val isEnable: Boolean?,
  )

  data class MetaDatum(
    val merchantId: String?,
    val merchantName: String?,
    val isDisplay: Boolean,
  )

  data class PlatformInfo(
    val forceEnable: Boolean,
    val rule: Rule?,
    val pageInfo: List<PageInfo>,
  )

  /**
   * Rule and Rule1 have the same shape but belong to different selection paths. Rule sits under
   * platformInfo and Rule1 under pageInfo. ecAppVersion can be null as a whole, and it can also
   * contain null entries.
   */
  data class Rule(
    val ecAppVersion: List<String?>?,
  )

  data class PageInfo(
    val forceEnable: Boolean,
    val path: String?,
    val rule: Rule1?,
  )

  data class Rule1(
    val ecAppVersion: List<String?>?,
  )

  companion object {
    const val OPERATION_ID: String =
        "22f3e7db4b475d47a43de286012897a8d3e28d563df1e4aba210f18a05be6f56"

    // The getter rebuilds this string on each access. ${'$'} emits a literal dollar sign, so
    // $shopId reaches the server as a GraphQL variable and is not taken as a Kotlin string
    // template. The device argument is fixed to ANDROID.
    val OPERATION_DOCUMENT: String
      get() =
        "query android_getRemoteConfig_welcomePage(${'$'}shopId: Int!) { remoteConfig(shopId: ${'$'}shopId, device: ANDROID) { __typename ... on AndroidRemoteConfig { isBrandIdentityFixed isBoardModuleEnabled isPersistedQueryEnabled sessionManagement { isEnable checkItems { path logoutReturnCode } } isReCaptchaEnabled isInAppUpdateEnabled isNonHttpsExternalBrowserEnabled appProxyLogger { isEnable domain eventConfig { clearText { isEnable } } acceptEvents } isDefaultPreciseSearch isSmartTagEnabled searchConfig { orderByList } isThirdPartyLoginWithCCTEnable isStoreStockEnabled cmsExtendedSettings { homePageMemberCardModuleEnabled cmsHeaderALayoutType pinnedFABAnimationEnabled zendeskFABConfig { isEnable channelKey } cmsAutoRotateTimer isCustomerServiceFABWebOnly chatBotConfig { isEnable vendor vendorToken1 vendorToken2 extensionMarketplaceUrl } } updateCurrencyRateConfig { shouldFrequentlyUpdate intervalSec } monitorLaunchTimeConfig { isEnable warningThreshold criticalThreshold } monitorApiResponseTimeConfig { isEnabledForUnexcludedAppVersions androidExcludedAppVersions warningThreshold criticalThreshold } outfitModuleConfig { isEnabled module metaData { merchantId merchantName isDisplay } } dcForceWebViewList { platformInfo { forceEnable rule { ecAppVersion } pageInfo { forceEnable path rule { ecAppVersion } } } } quasaTraConfig { isNativeJmespathEnable } } } }"

    // This must match the operation name written inside OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "android_getRemoteConfig_welcomePage"
  }
}
