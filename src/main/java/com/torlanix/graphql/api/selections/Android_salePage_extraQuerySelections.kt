/*
 * Describes, as a tree of Apollo compiled selections, which fields one sale-page query asks for
 * and how they nest, from the root salePage field down to scalar leaves. Each private list is the
 * selection set of one object-typed field and is hung under its parent through selections(...), so
 * leaf sets are built first and __root is built last. The only public member is __root, which
 * gives Apollo's runtime the query's field structure when it walks response or cache data.
 * Arguments are not literal values: each one is a CompiledVariable that names an operation
 * variable, so its value is looked up by that name when the query runs.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.torlanix.graphql.api.fragment.selections.DisplayTagSelections
import com.torlanix.graphql.api.fragment.selections.PromotionPriceSelections
import com.torlanix.graphql.api.type.AddOnsProduct
import com.torlanix.graphql.api.type.CategoryLevel
import com.torlanix.graphql.api.type.DisplayTagGroup
import com.torlanix.graphql.api.type.ECoupon
import com.torlanix.graphql.api.type.FreeShippingTypeTag
import com.torlanix.graphql.api.type.GraphQLBoolean
import com.torlanix.graphql.api.type.GraphQLFloat
import com.torlanix.graphql.api.type.GraphQLInt
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.InstallmentShopInstallmentList
import com.torlanix.graphql.api.type.LayoutTemplateData
import com.torlanix.graphql.api.type.MoreInfoVideo
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionListResult
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.PromotionSkuPrice
import com.torlanix.graphql.api.type.PromotionTargetMemberTier
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.RegularSalePageSetting
import com.torlanix.graphql.api.type.RelatedCategory
import com.torlanix.graphql.api.type.RelatedProductBrandTag
import com.torlanix.graphql.api.type.SalePageAdditionInfo
import com.torlanix.graphql.api.type.SalePageAdditionalPromotionInfo
import com.torlanix.graphql.api.type.SalePageHotList
import com.torlanix.graphql.api.type.SalePageListingAddOnsInfo
import com.torlanix.graphql.api.type.SalePageListingAdditionalInfo
import com.torlanix.graphql.api.type.SalePageMainInfoData
import com.torlanix.graphql.api.type.SalePageModule
import com.torlanix.graphql.api.type.SalePageMoreInfo
import com.torlanix.graphql.api.type.SalePageNotKeyProperty
import com.torlanix.graphql.api.type.SalePageRelatedCategory
import com.torlanix.graphql.api.type.SalePageRelatedProductBrand
import com.torlanix.graphql.api.type.SalePageShort
import com.torlanix.graphql.api.type.SkuPrice1
import com.torlanix.graphql.api.type.SpecChartData
import com.torlanix.graphql.api.type.TimeStamp
import com.torlanix.graphql.api.type.TradesOrderListUri

/**
 * Holds no mutable state: every property is a read-only list built once, when the object is first
 * used. Kotlin initializes object properties from top to bottom. A list must therefore stay above
 * every list that passes it to selections(...), and __root must stay last. When adding a nested
 * field, declare its child set before the parent that uses it.
 */
object Android_salePage_extraQuerySelections {
  /**
   * Selection set for each entry of mainInfo.installmentList. bankList is
   * GraphQLString.type.list(), so it is a nullable list of nullable strings, because neither the
   * list nor its elements are wrapped in notNull(). The same rule holds for every list field in
   * this object.
   */
  private val __installmentList = listOf(
      CompiledField.Builder(
      name = "hasInterest", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "bankList", 
      type = GraphQLString.type.list()
    )
    .build(),
      CompiledField.Builder(
      name = "displayName", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * tradesOrderListUri is typed as a single TradesOrderListUri object, not a list, so this set
   * selects just one path string for the whole sale page.
   */
  private val __tradesOrderListUri = listOf(
      CompiledField.Builder(
      name = "path", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Innermost set under mainInfo.promotions, reached through root → salePage → mainInfo →
   * promotions → promotionTargetMemberTierList, one of the deepest paths in this query. Its
   * isPromotionEngine belongs to each member tier and is a separate field from the flag of the
   * same name on the promotion itself.
   */
  private val __promotionTargetMemberTierList = listOf(
      CompiledField.Builder(
      name = "promotionTargetMemberTierId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "crmShopMemberCardName", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "isPromotionEngine", 
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * Fields read for each mainInfo.promotions entry. startDateTime and endDateTime use the
   * TimeStamp scalar type, while the several *TypeDef fields and displaySetting are plain strings.
   * The nested member-tier list is attached through selections(__promotionTargetMemberTierList),
   * so that list has to be declared above this one.
   */
  private val __promotions = listOf(
      CompiledField.Builder(
      name = "promotionId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "isPromotionEngine", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "typeDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "targetRegionTypeDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "discountTypeDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "startDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "endDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "salePagePromotionLabel", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotionTargetMemberTierList", 
      type = PromotionTargetMemberTier.type.list()
    )
    .selections(__promotionTargetMemberTierList)
    .build(),
      CompiledField.Builder(
      name = "promotionEngineMemberCollectionId", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotionEngineTargetMemberType", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "displaySetting", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Fields for each mainInfo.eCoupons entry. It shares name, typeDef, discountTypeDef and the two
   * TimeStamp bounds with __promotions. However, an entry is identified here by id instead of
   * promotionId, and it adds eCouponWording and isOfferBySystem.
   */
  private val __eCoupons = listOf(
      CompiledField.Builder(
      name = "eCouponWording", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "typeDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "startDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "endDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "id", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "discountTypeDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "isOfferBySystem", 
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * freeShippingTypeTag is a single object. The flag hasFreeShippingTypeTag and the string
   * bestFreeShippingTypeTag come back side by side and are requested independently, so the shown
   * code does not tie one to the other.
   */
  private val __freeShippingTypeTag = listOf(
      CompiledField.Builder(
      name = "hasFreeShippingTypeTag", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "bestFreeShippingTypeTag", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Leaf set for promotionSkuPrices.skuPrices, whose element type is SkuPrice1. Each entry pairs a
   * GraphQLFloat price with a GraphQLInt skuId; both may be null.
   */
  private val __skuPrices = listOf(
      CompiledField.Builder(
      name = "price", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "skuId", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Fields for each mainInfo.promotionSkuPrices entry. Each entry carries its own
   * startDateTime/endDateTime window, a label, the ids promotionEngineId and memberCollectionId,
   * and the per-SKU price list from __skuPrices.
   */
  private val __promotionSkuPrices = listOf(
      CompiledField.Builder(
      name = "endDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "label", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "memberCollectionId", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotionEngineId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "skuPrices", 
      type = SkuPrice1.type.list()
    )
    .selections(__skuPrices)
    .build(),
      CompiledField.Builder(
      name = "startDateTime", 
      type = TimeStamp.type
    )
    .build()
  )

  /**
   * Selection set of salePage.mainInfo and the widest set in this object. Next to scalar flags,
   * counts and TimeStamp fields, it nests six child sets: installmentList, tradesOrderListUri,
   * promotions, eCoupons, freeShippingTypeTag and promotionSkuPrices. All six must be declared
   * above it. Only the list-typed children use .list(); tradesOrderListUri and freeShippingTypeTag
   * are single objects.
   */
  private val __mainInfo = listOf(
      CompiledField.Builder(
      name = "installmentList", 
      type = InstallmentShopInstallmentList.type.list()
    )
    .selections(__installmentList)
    .build(),
      CompiledField.Builder(
      name = "isShowSoldQty", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "soldQty", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "isShowStockQty", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "isShowTradesOrderList", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "tradesOrderListUri", 
      type = TradesOrderListUri.type
    )
    .selections(__tradesOrderListUri)
    .build(),
      CompiledField.Builder(
      name = "isDisplayExcludeECouponDiscount", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotions", 
      type = PromotionListResult.type.list()
    )
    .selections(__promotions)
    .build(),
      CompiledField.Builder(
      name = "eCoupons", 
      type = ECoupon.type.list()
    )
    .selections(__eCoupons)
    .build(),
      CompiledField.Builder(
      name = "freeShippingTypeTag", 
      type = FreeShippingTypeTag.type
    )
    .selections(__freeShippingTypeTag)
    .build(),
      CompiledField.Builder(
      name = "purchaseExtraAmountThresholdV2", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "isPurchaseExtra", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "salePageKindDef", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "canOverseaShipping", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "isAPPOnlyPromotion", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "isEnableBookingPickupDate", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "prepareDays", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "availablePickupStartDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "availablePickupEndDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "locationId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "serviceType", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotionSkuPrices", 
      type = PromotionSkuPrice.type.list()
    )
    .selections(__promotionSkuPrices)
    .build(),
      CompiledField.Builder(
      name = "listingStartDateTime", 
      type = TimeStamp.type
    )
    .build(),
      CompiledField.Builder(
      name = "isShowSellingStartDateTime", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "enableIsComingSoon", 
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * Fields of subInfo.moreInfo. salePageId is GraphQLString here, while the salePageId fields in
   * __data, __salePageRelatedCategory and __addOnsProducts are GraphQLInt. Each declared type
   * belongs to its parent type, so a change to one of them does not carry over to the others.
   */
  private val __moreInfo = listOf(
      CompiledField.Builder(
      name = "salePageId", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "saleProductId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "saleProductTitle", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "saleProductDescContent", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * moreInfoVideo is a single object, and only its videoUrl string is selected.
   */
  private val __moreInfoVideo = listOf(
      CompiledField.Builder(
      name = "videoUrl", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Each notKeyPropertyList entry pairs a title with contentList, which is a nullable list of
   * nullable strings.
   */
  private val __notKeyPropertyList = listOf(
      CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "contentList", 
      type = GraphQLString.type.list()
    )
    .build()
  )

  /**
   * Selection set of salePage.subInfo. It groups two single objects, moreInfo and moreInfoVideo,
   * and one list, notKeyPropertyList, each with its own child set declared above.
   */
  private val __subInfo = listOf(
      CompiledField.Builder(
      name = "moreInfo", 
      type = SalePageMoreInfo.type
    )
    .selections(__moreInfo)
    .build(),
      CompiledField.Builder(
      name = "moreInfoVideo", 
      type = MoreInfoVideo.type
    )
    .selections(__moreInfoVideo)
    .build(),
      CompiledField.Builder(
      name = "notKeyPropertyList", 
      type = SalePageNotKeyProperty.type.list()
    )
    .selections(__notKeyPropertyList)
    .build()
  )

  /**
   * Set used for each hotList.data[].displayTags entry. __typename is requested as a non-null
   * string, and the fragment's fields come from DisplayTagSelections.__root. Those fragment fields
   * apply to an entry only when its __typename is in possibleTypes. For example, an entry whose
   * __typename is "DisplayTagGroup" matches, and its fragment fields are read with it.
   */
  private val __displayTags = listOf(
      CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
      CompiledFragment.Builder(
      typeCondition = "DisplayTagGroup", 
      possibleTypes = listOf("DisplayTagGroup")
    )
    .selections(DisplayTagSelections.__root)
    .build()
  )

  /**
   * Same pattern as __displayTags, but for hotList.data[].promotionPrices. A non-null __typename
   * is paired with a fragment on PromotionPrice whose fields come from
   * PromotionPriceSelections.__root, and only the type name "PromotionPrice" is listed as
   * possible.
   */
  private val __promotionPrices = listOf(
      CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    )
    .build(),
      CompiledFragment.Builder(
      typeCondition = "PromotionPrice", 
      possibleTypes = listOf("PromotionPrice")
    )
    .selections(PromotionPriceSelections.__root)
    .build()
  )

  /**
   * Fields for each hotList.data entry, typed SalePageShort. Pricing is spread over price,
   * suggestPrice, pairsPrice, pairsPoints and the priceDisplayType enum. The two list fields at
   * the end get their fields through the fragment-based sets __displayTags and __promotionPrices.
   */
  private val __data = listOf(
      CompiledField.Builder(
      name = "salePageId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "picUrl", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "price", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "suggestPrice", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "priceDisplayType", 
      type = PriceDisplayType.type
    )
    .build(),
      CompiledField.Builder(
      name = "pairsPrice", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "pairsPoints", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "displayTags", 
      type = DisplayTagGroup.type.list()
    )
    .selections(__displayTags)
    .build(),
      CompiledField.Builder(
      name = "promotionPrices", 
      type = PromotionPrice.type.list()
    )
    .selections(__promotionPrices)
    .build()
  )

  /**
   * Selection set of salePage.hotList. count is an int field requested on its own. Nothing in this
   * code derives it from, or checks it against, the length of data.
   */
  private val __hotList = listOf(
      CompiledField.Builder(
      name = "data", 
      type = SalePageShort.type.list()
    )
    .selections(__data)
    .build(),
      CompiledField.Builder(
      name = "count", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Each layoutTemplate entry selects only title. The arguments that choose which templates are
   * returned are attached where the field is declared, in __salePage.
   */
  private val __layoutTemplate = listOf(
      CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Fields of regularSalePageSetting. deliverPeriodList is a nullable list of nullable ints, and
   * maxDeliverCount, salePageOption and regularOrderProvider are single nullable values.
   */
  private val __regularSalePageSetting = listOf(
      CompiledField.Builder(
      name = "deliverPeriodList", 
      type = GraphQLInt.type.list()
    )
    .build(),
      CompiledField.Builder(
      name = "maxDeliverCount", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "regularOrderProvider", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "salePageOption", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Per-level fields of majorShopCategory.categoryHierarchy: an int id, a string name and an int
   * level for each CategoryLevel entry.
   */
  private val __categoryHierarchy = listOf(
      CompiledField.Builder(
      name = "id", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "level", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * majorShopCategory is a single RelatedCategory object. Its hierarchy is a CategoryLevel list
   * that uses the child set __categoryHierarchy.
   */
  private val __majorShopCategory = listOf(
      CompiledField.Builder(
      name = "categoryId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "categoryName", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "categoryHierarchy", 
      type = CategoryLevel.type.list()
    )
    .selections(__categoryHierarchy)
    .build()
  )

  /**
   * Holds the same three fields as __categoryHierarchy but is a separate list, because it hangs
   * under mirrorShopCategoryList instead of majorShopCategory. The suffix 1 only keeps the two
   * property names apart. Editing one list leaves the other unchanged.
   */
  private val __categoryHierarchy1 = listOf(
      CompiledField.Builder(
      name = "id", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "level", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * mirrorShopCategoryList is a list of RelatedCategory objects with the same shape as
   * majorShopCategory. Its hierarchy entries use __categoryHierarchy1.
   */
  private val __mirrorShopCategoryList = listOf(
      CompiledField.Builder(
      name = "categoryId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "categoryName", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "categoryHierarchy", 
      type = CategoryLevel.type.list()
    )
    .selections(__categoryHierarchy1)
    .build()
  )

  /**
   * Selection set of salePage.salePageRelatedCategory. It combines an int salePageId, one major
   * category object and a list of mirror categories, each with its own nested hierarchy set.
   */
  private val __salePageRelatedCategory = listOf(
      CompiledField.Builder(
      name = "salePageId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "majorShopCategory", 
      type = RelatedCategory.type
    )
    .selections(__majorShopCategory)
    .build(),
      CompiledField.Builder(
      name = "mirrorShopCategoryList", 
      type = RelatedCategory.type.list()
    )
    .selections(__mirrorShopCategoryList)
    .build()
  )

  /**
   * Each RelatedProductBrandTag entry selects a tagKey string and a display name string.
   */
  private val __productBrandTags = listOf(
      CompiledField.Builder(
      name = "tagKey", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * salePageRelatedProductBrand only wraps the productBrandTags list and selects no scalars of its
   * own.
   */
  private val __salePageRelatedProductBrand = listOf(
      CompiledField.Builder(
      name = "productBrandTags", 
      type = RelatedProductBrandTag.type.list()
    )
    .selections(__productBrandTags)
    .build()
  )

  /**
   * specChartData is a single object. specChartId is an int, while specChartVersion is a string,
   * so a version value is kept exactly as the server returns it.
   */
  private val __specChartData = listOf(
      CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "specChartId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "specChartVersion", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Fields for each salePageListingAdditionalInfo.promotionInfoList entry. The entry is identified
   * by an int id, and its promotionType, label and memberCollectionId are all strings.
   */
  private val __promotionInfoList = listOf(
      CompiledField.Builder(
      name = "id", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "promotionType", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "label", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "memberCollectionId", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection set of salePage.salePageListingAdditionalInfo. It joins the isLoyaltyPointExcluded
   * flag with the single specChartData object and the promotionInfoList list.
   */
  private val __salePageListingAdditionalInfo = listOf(
      CompiledField.Builder(
      name = "isLoyaltyPointExcluded", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "specChartData", 
      type = SpecChartData.type
    )
    .selections(__specChartData)
    .build(),
      CompiledField.Builder(
      name = "promotionInfoList", 
      type = SalePageAdditionalPromotionInfo.type.list()
    )
    .selections(__promotionInfoList)
    .build()
  )

  /**
   * Fields for each addOnsProducts entry. It has its own price fields (suggestPrice, price,
   * minAddOnsPrice), the display flag isShowOriginPrice and sold-out state (isSoldOut,
   * soldOutActionType). It does not reuse __data, even though several field names overlap.
   */
  private val __addOnsProducts = listOf(
      CompiledField.Builder(
      name = "salePageId", 
      type = GraphQLInt.type
    )
    .build(),
      CompiledField.Builder(
      name = "title", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "picUrl", 
      type = GraphQLString.type
    )
    .build(),
      CompiledField.Builder(
      name = "suggestPrice", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "price", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "minAddOnsPrice", 
      type = GraphQLFloat.type
    )
    .build(),
      CompiledField.Builder(
      name = "isShowOriginPrice", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "isSoldOut", 
      type = GraphQLBoolean.type
    )
    .build(),
      CompiledField.Builder(
      name = "soldOutActionType", 
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection set of salePage.salePageListingAddOnsInfo. totalCount is requested next to the
   * addOnsProducts list as its own int field, so the code does not tie it to the list's length.
   */
  private val __salePageListingAddOnsInfo = listOf(
      CompiledField.Builder(
      name = "addOnsProducts", 
      type = AddOnsProduct.type.list()
    )
    .selections(__addOnsProducts)
    .build(),
      CompiledField.Builder(
      name = "totalCount", 
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Selection set of the salePage field, with nine module fields, each of which points to a child
   * set declared above. layoutTemplate is the only one that takes arguments. It has three, each
   * tied to its schema definition on SalePageModule and bound to the operation variables
   * layoutCode, targetType and templateCode. Those variable names must match the operation's
   * variable names exactly.
   */
  private val __salePage = listOf(
      CompiledField.Builder(
      name = "mainInfo", 
      type = SalePageMainInfoData.type
    )
    .selections(__mainInfo)
    .build(),
      CompiledField.Builder(
      name = "subInfo", 
      type = SalePageAdditionInfo.type
    )
    .selections(__subInfo)
    .build(),
      CompiledField.Builder(
      name = "hotList", 
      type = SalePageHotList.type
    )
    .selections(__hotList)
    .build(),
      CompiledField.Builder(
      name = "layoutTemplate", 
      type = LayoutTemplateData.type.list()
    )
    .arguments(listOf(
        CompiledArgument.Builder(
          SalePageModule.__layoutTemplate_layoutCode
        ).value(
          CompiledVariable("layoutCode")
        )
        .build(),
        CompiledArgument.Builder(
          SalePageModule.__layoutTemplate_targetType
        ).value(
          CompiledVariable("targetType")
        )
        .build(),
        CompiledArgument.Builder(
          SalePageModule.__layoutTemplate_templateCode
        ).value(
          CompiledVariable("templateCode")
        )
        .build()
    ))
    .selections(__layoutTemplate)
    .build(),
      CompiledField.Builder(
      name = "regularSalePageSetting", 
      type = RegularSalePageSetting.type
    )
    .selections(__regularSalePageSetting)
    .build(),
      CompiledField.Builder(
      name = "salePageRelatedCategory", 
      type = SalePageRelatedCategory.type
    )
    .selections(__salePageRelatedCategory)
    .build(),
      CompiledField.Builder(
      name = "salePageRelatedProductBrand", 
      type = SalePageRelatedProductBrand.type
    )
    .selections(__salePageRelatedProductBrand)
    .build(),
      CompiledField.Builder(
      name = "salePageListingAdditionalInfo", 
      type = SalePageListingAdditionalInfo.type
    )
    .selections(__salePageListingAdditionalInfo)
    .build(),
      CompiledField.Builder(
      name = "salePageListingAddOnsInfo", 
      type = SalePageListingAddOnsInfo.type
    )
    .selections(__salePageListingAddOnsInfo)
    .build()
  )

  /**
   * Public entry point and the last property, because it needs __salePage. It holds one field,
   * salePage, whose six arguments are tied to Query's argument definitions and bound to the
   * variables orderBy, salePageId, shopId, source, sourcePage and supportVersion. For example,
   * running the query with a salePageId variable of 123 makes that argument resolve to 123.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "salePage", 
      type = SalePageModule.type
    )
    .arguments(listOf(
        CompiledArgument.Builder(
          Query.__salePage_orderBy
        ).value(
          CompiledVariable("orderBy")
        )
        .build(),
        CompiledArgument.Builder(
          Query.__salePage_salePageId
        ).value(
          CompiledVariable("salePageId")
        )
        .build(),
        CompiledArgument.Builder(
          Query.__salePage_shopId
        ).value(
          CompiledVariable("shopId")
        )
        .build(),
        CompiledArgument.Builder(
          Query.__salePage_source
        ).value(
          CompiledVariable("source")
        )
        .build(),
        CompiledArgument.Builder(
          Query.__salePage_sourcePage
        ).value(
          CompiledVariable("sourcePage")
        )
        .build(),
        CompiledArgument.Builder(
          Query.__salePage_supportVersion
        ).value(
          CompiledVariable("supportVersion")
        )
        .build()
    ))
    .selections(__salePage)
    .build()
  )
}
