/*
 * Fetches the secondary data of a sale page in one round trip: purchase and promotion details,
 * extra descriptions, a hot-product list, layout titles, regular-order settings, related
 * categories and brands, listing extras and add-on products. Nine variables are carried, and
 * serializeVariables writes them through the variables adapter. The reply is decoded by adapter()
 * into Data, then SalePage, with one nested class per selected object. Two reusable fragments,
 * DisplayTag and PromotionPrice, are included in the document. The matching nested classes keep
 * __typename next to the decoded fragment object.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.adapter.Android_salePage_extraQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_salePage_extraQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.DisplayTag
import com.torlanix.graphql.api.fragment.PromotionPrice
import com.torlanix.graphql.api.selections.Android_salePage_extraQuerySelections
import com.torlanix.graphql.api.type.AddOnsProduct
import com.torlanix.graphql.api.type.ECoupon
import com.torlanix.graphql.api.type.FreeShippingTypeTag
import com.torlanix.graphql.api.type.MoreInfoVideo
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.Promotion
import com.torlanix.graphql.api.type.PromotionSkuPrice
import com.torlanix.graphql.api.type.PromotionSourcePageType
import com.torlanix.graphql.api.type.RegularSalePageSetting
import com.torlanix.graphql.api.type.SalePageListingAddOnsInfo
import com.torlanix.graphql.api.type.SalePageListingAdditionalInfo
import com.torlanix.graphql.api.type.SalePageRelatedCategory
import com.torlanix.graphql.api.type.SalePageRelatedProductBrand
import com.torlanix.graphql.api.type.SalePageSourceType
import com.torlanix.graphql.api.type.SkuPrice
import com.torlanix.graphql.api.type.SpecChartData
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.TradesOrderListUri

/**
 * orderBy, targetType and sourcePage default to Optional.Absent, meaning the variable is not
 * supplied. The other six values are required, matching the non-null variables declared in the
 * document.
 */
data class Android_salePage_extraQuery(
  val shopId: Int,
  val salePageId: String,
  val source: SalePageSourceType,
  val orderBy: Optional<String?> = Optional.Absent,
  val layoutCode: String,
  val templateCode: String,
  val targetType: Optional<String?> = Optional.Absent,
  val supportVersion: Int,
  val sourcePage: Optional<PromotionSourcePageType?> = Optional.Absent
) : Query<Android_salePage_extraQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole query to the variables adapter, which writes each of the nine variables;
    // withDefaultValues is passed through as given.
    Android_salePage_extraQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() adapts the per-field response adapter so one whole JSON object is read into Data.
   */
  override fun adapter(): Adapter<Data> = Android_salePage_extraQuery_ResponseAdapter.Data.obj()

  /**
   * Provides the compiled selection tree, rooted at a field named data of the Query type, so the
   * library can walk the result without parsing OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_salePage_extraQuerySelections.__root)
      .build()

  data class Data(
    val salePage: Android_salePage_extraQuery.SalePage?
  ) : Query.Data
  /**
   * Each of the nine sub-objects is nullable on its own, so a missing part leaves only that
   * property null. layoutTemplate is a list whose entries may also be null.
   */
  data class SalePage(
    val mainInfo: Android_salePage_extraQuery.MainInfo?,
    val subInfo: Android_salePage_extraQuery.SubInfo?,
    val hotList: Android_salePage_extraQuery.HotList?,
    val layoutTemplate: List<Android_salePage_extraQuery.LayoutTemplate?>?,
    val regularSalePageSetting: Android_salePage_extraQuery.RegularSalePageSetting?,
    val salePageRelatedCategory: Android_salePage_extraQuery.SalePageRelatedCategory?,
    val salePageRelatedProductBrand: Android_salePage_extraQuery.SalePageRelatedProductBrand?,
    val salePageListingAdditionalInfo: Android_salePage_extraQuery.SalePageListingAdditionalInfo?,
    val salePageListingAddOnsInfo: Android_salePage_extraQuery.SalePageListingAddOnsInfo?
  )
  /**
   * Only the title is selected; the layoutCode, templateCode and targetType variables are
   * arguments of this field rather than of salePage.
   */
  data class LayoutTemplate(
    val title: String?
  )
  /**
   * The pickup, listing and promotion date fields use the custom scalar NyTimestamp rather than a
   * plain string. serviceType, salePageKindDef and similar fields stay raw strings, so their
   * allowed values are not checked here.
   */
  data class MainInfo(
    val installmentList: List<Android_salePage_extraQuery.InstallmentList?>?,
    val isShowSoldQty: Boolean?,
    val soldQty: Int?,
    val isShowStockQty: Boolean?,
    val isShowTradesOrderList: Boolean?,
    val tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri?,
    val isDisplayExcludeECouponDiscount: Boolean?,
    val promotions: List<Android_salePage_extraQuery.Promotion?>?,
    val eCoupons: List<Android_salePage_extraQuery.ECoupon?>?,
    val freeShippingTypeTag: Android_salePage_extraQuery.FreeShippingTypeTag?,
    val purchaseExtraAmountThresholdV2: Double?,
    val isPurchaseExtra: Boolean?,
    val salePageKindDef: String?,
    val canOverseaShipping: Boolean?,
    val isAPPOnlyPromotion: Boolean?,
    val isEnableBookingPickupDate: Boolean?,
    val prepareDays: Int?,
    val availablePickupStartDateTime: NyTimestamp?,
    val availablePickupEndDateTime: NyTimestamp?,
    val locationId: Int?,
    val serviceType: String?,
    val promotionSkuPrices: List<Android_salePage_extraQuery.PromotionSkuPrice?>?,
    val listingStartDateTime: NyTimestamp?,
    val isShowSellingStartDateTime: Boolean?,
    val enableIsComingSoon: Boolean?
  )
  /**
   * bankList is a list of plain strings, and both the list and each entry may be null.
   */
  data class InstallmentList(
    val hasInterest: Boolean?,
    val bankList: List<String?>?,
    val displayName: String?
  )
  data class TradesOrderListUri(
    val path: String?
  )
  data class Promotion(
    val promotionId: Int?,
    val name: String?,
    val isPromotionEngine: Boolean?,
    val typeDef: String?,
    val targetRegionTypeDef: String?,
    val discountTypeDef: String?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
    val salePagePromotionLabel: String?,
    val promotionTargetMemberTierList: List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?,
    val promotionEngineMemberCollectionId: String?,
    val promotionEngineTargetMemberType: String?,
    val displaySetting: String?
  )
  /**
   * Despite the List suffix, each instance is one element of a promotion's
   * promotionTargetMemberTierList.
   */
  data class PromotionTargetMemberTierList(
    val promotionTargetMemberTierId: Int?,
    val crmShopMemberCardName: String?,
    val isPromotionEngine: Boolean?
  )
  data class ECoupon(
    val eCouponWording: String?,
    val typeDef: String?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
    val id: Int?,
    val name: String?,
    val discountTypeDef: String?,
    val isOfferBySystem: Boolean?
  )
  data class FreeShippingTypeTag(
    val hasFreeShippingTypeTag: Boolean?,
    val bestFreeShippingTypeTag: String?
  )
  /**
   * Groups per-SKU prices under one promotion window. For example, two SKUs yield two SkuPrice
   * entries sharing this object's startDateTime, endDateTime and label.
   */
  data class PromotionSkuPrice(
    val endDateTime: NyTimestamp?,
    val label: String?,
    val memberCollectionId: String?,
    val promotionEngineId: Int?,
    val skuPrices: List<Android_salePage_extraQuery.SkuPrice?>?,
    val startDateTime: NyTimestamp?
  )
  data class SkuPrice(
    val price: Double?,
    val skuId: Int?
  )
  data class SubInfo(
    val moreInfo: Android_salePage_extraQuery.MoreInfo?,
    val moreInfoVideo: Android_salePage_extraQuery.MoreInfoVideo?,
    val notKeyPropertyList: List<Android_salePage_extraQuery.NotKeyPropertyList?>?
  )
  data class MoreInfo(
    val salePageId: String?,
    val saleProductId: Int?,
    val saleProductTitle: String?,
    val saleProductDescContent: String?
  )
  data class MoreInfoVideo(
    val videoUrl: String?
  )
  data class NotKeyPropertyList(
    val title: String?,
    val contentList: List<String?>?
  )
  /**
   * Wraps one element of promotionPrices: __typename is always present, and promotionPrice holds
   * the fields of the PromotionPrice fragment. The fragment type is written fully qualified
   * because this nested class has the same simple name.
   */
  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
  )
  /**
   * The property is named data in backticks so the Kotlin keyword can serve as an identifier.
   * count is a separate server value and is not computed from the list.
   */
  data class HotList(
    val `data`: List<Android_salePage_extraQuery.Data1?>?,
    val count: Int?
  )
  /**
   * The suffix keeps this class apart from the root Data class; each instance is one product in
   * hotList.data.
   */
  data class Data1(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<Android_salePage_extraQuery.DisplayTag?>?,
    val promotionPrices: List<Android_salePage_extraQuery.PromotionPrice?>?
  )
  /**
   * Like PromotionPrice above, this pairs __typename with the decoded DisplayTag fragment, which
   * is fully qualified to avoid the nested name.
   */
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
  )
  data class RegularSalePageSetting(
    val deliverPeriodList: List<Int?>?,
    val maxDeliverCount: Int?,
    val regularOrderProvider: String?,
    val salePageOption: Int?
  )
  /**
   * majorShopCategory is a single object, while mirrorShopCategoryList may hold several
   * categories, each with its own hierarchy.
   */
  data class SalePageRelatedCategory(
    val salePageId: Int?,
    val majorShopCategory: Android_salePage_extraQuery.MajorShopCategory?,
    val mirrorShopCategoryList: List<Android_salePage_extraQuery.MirrorShopCategoryList?>?
  )
  data class MajorShopCategory(
    val categoryId: Int?,
    val categoryName: String?,
    val categoryHierarchy: List<Android_salePage_extraQuery.CategoryHierarchy?>?
  )
  data class CategoryHierarchy(
    val id: Int?,
    val name: String?,
    val level: Int?
  )
  data class MirrorShopCategoryList(
    val categoryId: Int?,
    val categoryName: String?,
    val categoryHierarchy: List<Android_salePage_extraQuery.CategoryHierarchy1?>?
  )
  /**
   * Same fields as CategoryHierarchy, but a separate type because it is reached through
   * mirrorShopCategoryList; values of the two types cannot be used interchangeably.
   */
  data class CategoryHierarchy1(
    val id: Int?,
    val name: String?,
    val level: Int?
  )
  data class SalePageRelatedProductBrand(
    val productBrandTags: List<Android_salePage_extraQuery.ProductBrandTag?>?
  )
  data class ProductBrandTag(
    val tagKey: String?,
    val name: String?
  )
  data class SalePageListingAdditionalInfo(
    val isLoyaltyPointExcluded: Boolean?,
    val specChartData: Android_salePage_extraQuery.SpecChartData?,
    val promotionInfoList: List<Android_salePage_extraQuery.PromotionInfoList?>?
  )
  /**
   * Same shape as the SpecChartData in the listing-additional-info query, yet a distinct Kotlin
   * type, so converting between them means copying the fields.
   */
  data class SpecChartData(
    val title: String?,
    val specChartId: Int?,
    val specChartVersion: String?
  )
  data class PromotionInfoList(
    val id: Int?,
    val promotionType: String?,
    val label: String?,
    val memberCollectionId: String?
  )
  /**
   * totalCount comes from the server alongside addOnsProducts and may differ from the size of the
   * returned list.
   */
  data class SalePageListingAddOnsInfo(
    val addOnsProducts: List<Android_salePage_extraQuery.AddOnsProduct?>?,
    val totalCount: Int?
  )
  data class AddOnsProduct(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val price: Double?,
    val minAddOnsPrice: Double?,
    val isShowOriginPrice: Boolean?,
    val isSoldOut: Boolean?,
    val soldOutActionType: String?
  )

  companion object {
    const val OPERATION_ID: String = "20d64b8f139b12296c500e518ae4fce423f1f0b6d9da7e33b0f4f34b33a36cea"

    // The two fragment definitions are appended after the query body, and the document needs them
    // because the hotList selections spread ...DisplayTag and ...PromotionPrice. The salePage
    // arguments are listed in a different order from the variable declarations, which GraphQL
    // allows.
    val OPERATION_DOCUMENT: String
      get() = "query android_salePage_extra(${"$"}shopId: Int!, ${"$"}salePageId: String!, ${"$"}source: SalePageSourceType!, ${"$"}orderBy: String, ${"$"}layoutCode: String!, ${"$"}templateCode: String!, ${"$"}targetType: String, ${"$"}supportVersion: Int!, ${"$"}sourcePage: PromotionSourcePageType) { salePage(orderBy: ${"$"}orderBy, salePageId: ${"$"}salePageId, shopId: ${"$"}shopId, source: ${"$"}source, sourcePage: ${"$"}sourcePage, supportVersion: ${"$"}supportVersion) { mainInfo { installmentList { hasInterest bankList displayName } isShowSoldQty soldQty isShowStockQty isShowTradesOrderList tradesOrderListUri { path } isDisplayExcludeECouponDiscount promotions { promotionId name isPromotionEngine typeDef targetRegionTypeDef discountTypeDef startDateTime endDateTime salePagePromotionLabel promotionTargetMemberTierList { promotionTargetMemberTierId crmShopMemberCardName isPromotionEngine } promotionEngineMemberCollectionId promotionEngineTargetMemberType displaySetting } eCoupons { eCouponWording typeDef startDateTime endDateTime id name discountTypeDef isOfferBySystem } freeShippingTypeTag { hasFreeShippingTypeTag bestFreeShippingTypeTag } purchaseExtraAmountThresholdV2 isPurchaseExtra salePageKindDef canOverseaShipping isAPPOnlyPromotion isEnableBookingPickupDate prepareDays availablePickupStartDateTime availablePickupEndDateTime locationId serviceType promotionSkuPrices { endDateTime label memberCollectionId promotionEngineId skuPrices { price skuId } startDateTime } listingStartDateTime isShowSellingStartDateTime enableIsComingSoon } subInfo { moreInfo { salePageId saleProductId saleProductTitle saleProductDescContent } moreInfoVideo { videoUrl } notKeyPropertyList { title contentList } } hotList { data { salePageId title picUrl price suggestPrice priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } promotionPrices { __typename ...PromotionPrice } } count } layoutTemplate(layoutCode: ${"$"}layoutCode, targetType: ${"$"}targetType, templateCode: ${"$"}templateCode) { title } regularSalePageSetting { deliverPeriodList maxDeliverCount regularOrderProvider salePageOption } salePageRelatedCategory { salePageId majorShopCategory { categoryId categoryName categoryHierarchy { id name level } } mirrorShopCategoryList { categoryId categoryName categoryHierarchy { id name level } } } salePageRelatedProductBrand { productBrandTags { tagKey name } } salePageListingAdditionalInfo { isLoyaltyPointExcluded specChartData { title specChartId specChartVersion } promotionInfoList { id promotionType label memberCollectionId } } salePageListingAddOnsInfo { addOnsProducts { salePageId title picUrl suggestPrice price minAddOnsPrice isShowOriginPrice isSoldOut soldOutActionType } totalCount } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment DisplayTag on DisplayTag { group keys { id startTime endTime picUrl { ratioOneToOne } } }"

    const val OPERATION_NAME: String = "android_salePage_extra"
  }
}
