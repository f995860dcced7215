package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledGraphQL
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.type.AppState
import com.torlanix.graphql.api.type.ExtendInfo
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.MobileAppSettings
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SalePageGroupSetting
import com.torlanix.graphql.api.type.SalePageGroupShowType
import com.torlanix.graphql.api.type.ServiceType
import com.torlanix.graphql.api.type.StripeConfiguration

/**
 * Selection tree for the app settings query, built from the leaves up. Each private list must be
 * declared before the list that embeds it, because object properties initialize in textual order
 * and a later reference would still be null.
 */
object AppSettingsQuerySelections {
  /**
   * Sub-selection for each entry of serviceTypeList; only text and type are requested, so any
   * other ServiceType field stays absent from the parsed result.
   */
  private val __serviceTypeList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "text", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "type", 
    	type = GraphQLString.type
    )
    .c()
  )

  /**
   * Sub-selection for salePageGroupSetting. iconStyle and showType are enum types, so their values
   * are parsed against SalePageGroupIconStyle and SalePageGroupShowType.
   */
  private val __salePageGroupSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "isEnableSalePageGroup", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "iconStyle", 
    	type = SalePageGroupIconStyle.type
    )
    .c(),
    CompiledField.Builder(
    	name = "showType", 
    	type = SalePageGroupShowType.type
    )
    .c()
  )

  /**
   * Fields requested under extendInfo.stripeConfiguration, all read as strings.
   */
  private val __stripeConfiguration: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "publishableKey", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "merchantCountryCode", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "merchantName", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "mode", 
    	type = GraphQLString.type
    )
    .c()
  )

  /**
   * extendInfo carries only stripeConfiguration here; the nested list must already exist when this
   * one is built.
   */
  private val __extendInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "stripeConfiguration", 
    	type = StripeConfiguration.type
    )
    .e(__stripeConfiguration)
    .c()
  )

  /**
   * Every setting the app reads from mobileAppSettings. Field names must match the schema exactly,
   * since they are the keys used to read the JSON response.
   */
  private val __mobileAppSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "isEnabledMultiLayerCategory", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "cdnDomain", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "officialShopAvailable", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "officialShopDomain", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isForcedOfficialDomain", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "mobileDomain", 
    	type = GraphQLString.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isFBFanPageWebView", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isAntiFraud", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "soldOutType", 
    	type = GraphQLInt.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnabledCartPreview", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "serviceTypeList", 
    	type = CompiledGraphQL.a(ServiceType.type)
    )
    .e(__serviceTypeList)
    .c(),
    CompiledField.Builder(
    	name = "isEnabledDefaultRetailStorePage", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnableAddMultipleQuantities", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isPassOuterMemberCode", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnabledBackInStockAlert", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "enableCmsModuleTypes", 
    	type = CompiledGraphQL.a(GraphQLString.type)
    )
    .c(),
    CompiledField.Builder(
    	name = "isPriceOnTop", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnableComingSoon", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnableShoppingCartV2", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "salePageGroupSetting", 
    	type = SalePageGroupSetting.type
    )
    .e(__salePageGroupSetting)
    .c(),
    CompiledField.Builder(
    	name = "isAlwaysUpdateBarCodeValue", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isSuggestPriceShowPrice", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnabledCartP1Guest", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isShowStoreCreditInfo", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isHiddenMemberBarcode", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "extendInfo", 
    	type = ExtendInfo.type
    )
    .e(__extendInfo)
    .c(),
    CompiledField.Builder(
    	name = "isVerifyCellphoneBeforeGetOuterId", 
    	type = GraphQLBoolean.type
    )
    .c(),
    CompiledField.Builder(
    	name = "isEnableCommentAfterLogin", 
    	type = GraphQLBoolean.type
    )
    .c()
  )

  /**
   * mobileAppSettings takes a shopId argument bound to the operation variable "shopId", so the
   * query cannot be sent without that variable.
   */
  private val __appState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "mobileAppSettings", 
    	type = MobileAppSettings.type
    )
    .b(listOf(
      CompiledArgument.Builder(
      	AppState.__mobileAppSettings_shopId
      )
      .b(CompiledVariable("shopId"))
      .a()
    ))
    .e(__mobileAppSettings)
    .c()
  )

  /**
   * Entry point of the tree: the single root field appState, whose children are described above.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "appState", 
    	type = AppState.type
    )
    .e(__appState)
    .c()
  )
}
