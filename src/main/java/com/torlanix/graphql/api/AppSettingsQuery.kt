/*
 * Loads a shop's mobile app settings, 28 fields of flags, domains and nested settings under
 * appState and then mobileAppSettings. AppEnableStatusQuery passes shopId to appState, but this
 * document calls appState with no argument and passes shopId to mobileAppSettings instead.
 * adapter() decodes the reply into Data and the nested classes ExtendInfo, ServiceTypeList,
 * SalePageGroupSetting and StripeConfiguration. Each of those classes mirrors one sub-selection in
 * the document.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.AppSettingsQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.AppSettingsQuery_VariablesAdapter
import com.torlanix.graphql.api.selections.AppSettingsQuerySelections
import com.torlanix.graphql.api.type.AppState
import com.torlanix.graphql.api.type.ExtendInfo
import com.torlanix.graphql.api.type.MobileAppSettings
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupSetting
import com.torlanix.graphql.api.type.SalePageGroupShowType
import com.torlanix.graphql.api.type.StripeConfiguration

data class AppSettingsQuery(
  val shopId: Int
) : Query<AppSettingsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AppSettingsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AppSettingsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = AppSettingsQuerySelections.__root)
      .build()

  data class Data(
    val appState: AppSettingsQuery.AppState?
  ) : Query.Data
  data class AppState(
    val mobileAppSettings: AppSettingsQuery.MobileAppSettings?
  )
  /**
   * All 28 fields are nullable, so a setting the server omits arrives as null rather than false or
   * empty, and each consumer must choose its own default. soldOutType is a raw Int that this class
   * does not interpret.
   */
  data class MobileAppSettings(
    val isEnabledMultiLayerCategory: Boolean?,
    val cdnDomain: String?,
    val officialShopAvailable: Boolean?,
    val officialShopDomain: String?,
    val isForcedOfficialDomain: Boolean?,
    val mobileDomain: String?,
    val isFBFanPageWebView: Boolean?,
    val isAntiFraud: Boolean?,
    val soldOutType: Int?,
    val isEnabledCartPreview: Boolean?,
    val serviceTypeList: List<AppSettingsQuery.ServiceTypeList?>?,
    val isEnabledDefaultRetailStorePage: Boolean?,
    val isEnableAddMultipleQuantities: Boolean?,
    val isPassOuterMemberCode: Boolean?,
    val isEnabledBackInStockAlert: Boolean?,
    val enableCmsModuleTypes: List<String?>?,
    val isPriceOnTop: Boolean?,
    val isEnableComingSoon: Boolean?,
    val isEnableShoppingCartV2: Boolean?,
    val salePageGroupSetting: AppSettingsQuery.SalePageGroupSetting?,
    val isAlwaysUpdateBarCodeValue: Boolean?,
    val isSuggestPriceShowPrice: Boolean?,
    val isEnabledCartP1Guest: Boolean?,
    val isShowStoreCreditInfo: Boolean?,
    val isHiddenMemberBarcode: Boolean?,
    val extendInfo: AppSettingsQuery.ExtendInfo?,
    val isVerifyCellphoneBeforeGetOuterId: Boolean?,
    val isEnableCommentAfterLogin: Boolean?
  )
  /**
   * ExtendInfo only holds stripeConfiguration, matching the extendInfo then stripeConfiguration
   * nesting in the document.
   */
  data class ExtendInfo(
    val stripeConfiguration: AppSettingsQuery.StripeConfiguration?
  )
  /**
   * Each service type is a text and type pair of nullable strings, and both the serviceTypeList
   * and its elements may be null.
   */
  data class ServiceTypeList(
    val text: String?,
    val type: String?
  )
  /**
   * iconStyle and showType use the generated enum types SalePageGroupIconStyle and
   * SalePageGroupShowType rather than strings, so the response adapter converts the raw values
   * into those enums.
   */
  data class SalePageGroupSetting(
    val isEnableSalePageGroup: Boolean?,
    val iconStyle: SalePageGroupIconStyle?,
    val showType: SalePageGroupShowType?
  )
  /**
   * Every Stripe field is a nullable plain String, including mode. This class does no checking of
   * publishableKey, merchantCountryCode or the others.
   */
  data class StripeConfiguration(
    val publishableKey: String?,
    val merchantCountryCode: String?,
    val merchantName: String?,
    val mode: String?
  )

  companion object {
    const val OPERATION_ID: String = "2af220bfd1438980e54ea1bfffa98cf503b8aa7e09bad78a2405fba188171a95"

    val OPERATION_DOCUMENT: String
      get() = "query AppSettings(${"$"}shopId: Int!) { appState { mobileAppSettings(shopId: ${"$"}shopId) { isEnabledMultiLayerCategory cdnDomain officialShopAvailable officialShopDomain isForcedOfficialDomain mobileDomain isFBFanPageWebView isAntiFraud soldOutType isEnabledCartPreview serviceTypeList { text type } isEnabledDefaultRetailStorePage isEnableAddMultipleQuantities isPassOuterMemberCode isEnabledBackInStockAlert enableCmsModuleTypes isPriceOnTop isEnableComingSoon isEnableShoppingCartV2 salePageGroupSetting { isEnableSalePageGroup iconStyle showType } isAlwaysUpdateBarCodeValue isSuggestPriceShowPrice isEnabledCartP1Guest isShowStoreCreditInfo isHiddenMemberBarcode extendInfo { stripeConfiguration { publishableKey merchantCountryCode merchantName mode } } isVerifyCellphoneBeforeGetOuterId isEnableCommentAfterLogin } } }"

    const val OPERATION_NAME: String = "AppSettings"
  }
}
