/*
 * Describes, as a tree of Apollo compiled selections, the exact shape of the app settings query:
 * appState, then mobileAppSettings for one shop, then its flags, domains, lists and nested
 * objects. The Apollo runtime can walk this tree when it reads or writes the response, for example
 * in the normalized cache, so the tree has to match the query document field for field. Each
 * private list holds the sub-selections of one object field and is attached to its parent through
 * selections(). Only __root is public. Inner lists are declared above the lists that use them,
 * because object properties initialize in source order and a later list would still be unset when
 * read.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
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

object AppSettingsQuerySelections {
  /**
   * Applied to each element of serviceTypeList. Both members are strings with no sub-selections,
   * so they are leaves.
   */
  private val __serviceTypeList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "text", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "type", 
    	type = GraphQLString.type
    )
    .build()
  )

  /**
   * Fields of salePageGroupSetting. iconStyle and showType use schema types other than the
   * built-in scalars but carry no sub-selections, so each is read as a single value.
   */
  private val __salePageGroupSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "isEnableSalePageGroup", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "iconStyle", 
    	type = SalePageGroupIconStyle.type
    )
    .build(),
    CompiledField.Builder(
    	name = "showType", 
    	type = SalePageGroupShowType.type
    )
    .build()
  )

  /**
   * Deepest level of the tree, reached through mobileAppSettings, then extendInfo, then
   * stripeConfiguration. It must be initialized before __extendInfo reads it.
   */
  private val __stripeConfiguration: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "publishableKey", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "merchantCountryCode", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "merchantName", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "mode", 
    	type = GraphQLString.type
    )
    .build()
  )

  /**
   * extendInfo requests only stripeConfiguration, so nothing else under extendInfo is part of this
   * query's shape.
   */
  private val __extendInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "stripeConfiguration", 
    	type = StripeConfiguration.type
    )
    .selections(__stripeConfiguration)
    .build()
  )

  /**
   * Main payload: 28 fields of mobileAppSettings. Three of them, serviceTypeList,
   * salePageGroupSetting and extendInfo, point to the selection lists above. The rest, including
   * the string list enableCmsModuleTypes, are leaves. Adding a field to the query text needs a
   * matching entry here.
   */
  private val __mobileAppSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "isEnabledMultiLayerCategory", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "cdnDomain", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "officialShopAvailable", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "officialShopDomain", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isForcedOfficialDomain", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "mobileDomain", 
    	type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isFBFanPageWebView", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isAntiFraud", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "soldOutType", 
    	type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnabledCartPreview", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "serviceTypeList", 
    	type = ServiceType.type.list()
    )
    .selections(__serviceTypeList)
    .build(),
    CompiledField.Builder(
    	name = "isEnabledDefaultRetailStorePage", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnableAddMultipleQuantities", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isPassOuterMemberCode", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnabledBackInStockAlert", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "enableCmsModuleTypes", 
    	type = GraphQLString.type.list()
    )
    .build(),
    CompiledField.Builder(
    	name = "isPriceOnTop", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnableComingSoon", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnableShoppingCartV2", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "salePageGroupSetting", 
    	type = SalePageGroupSetting.type
    )
    .selections(__salePageGroupSetting)
    .build(),
    CompiledField.Builder(
    	name = "isAlwaysUpdateBarCodeValue", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isSuggestPriceShowPrice", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnabledCartP1Guest", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isShowStoreCreditInfo", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isHiddenMemberBarcode", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "extendInfo", 
    	type = ExtendInfo.type
    )
    .selections(__extendInfo)
    .build(),
    CompiledField.Builder(
    	name = "isVerifyCellphoneBeforeGetOuterId", 
    	type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
    	name = "isEnableCommentAfterLogin", 
    	type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * mobileAppSettings takes a shopId argument whose value is not fixed here. CompiledVariable
   * names the operation variable shopId, which is resolved from the variables supplied with each
   * execution. The argument definition comes from AppState.__mobileAppSettings_shopId, so a rename
   * in the query text needs the same rename here. In the normalized cache, field keys include the
   * resolved arguments, so settings for shop 5 and shop 7 do not overwrite each other.
   */
  private val __appState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "mobileAppSettings", 
    	type = MobileAppSettings.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
      	AppState.__mobileAppSettings_shopId
      )
      .value(CompiledVariable("shopId"))
      .build()
    ))
    .selections(__mobileAppSettings)
    .build()
  )

  /**
   * Entry point for the operation. appState takes no arguments, so the only input this tree needs
   * is the shopId variable used one level below.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    	name = "appState", 
    	type = AppState.type
    )
    .selections(__appState)
    .build()
  )
}
