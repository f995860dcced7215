/*
 * Describes one GraphQL query that loads a shop category page in a single request: the category's
 * filter setting, product card display flags, one page of sale items and the category ad layout
 * templates. An instance holds the query variables. The runtime writes them through the variables
 * adapter, sends the operation and reads the JSON reply through the response adapter into the
 * nested Data classes, guided by the selections from rootField. The two fragment-backed classes
 * each keep __typename next to an imported fragment type that holds the shared fields.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePageInitQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePageInitQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.selections.Android_getSalePageInitQuerySelections
import com.torlanix.graphql.api.type.ItemTagFilter

/**
 * The four plain Int properties back the non-null Int! variables and have no defaults. Every other
 * variable defaults to Optional.Absent, which keeps an unset value apart from Present(null), an
 * explicit null. For example, salePageListStartIndex = 0 and salePageListCount = 20 fill the
 * startIndex and maxCount arguments of salePageList, so that call asks for the first 20 items.
 */
data class Android_getSalePageInitQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Optional<String?> = Optional.Absent,
    val salePageListIsCuratorable: Optional<Boolean?> = Optional.Absent,
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val templateTargetId: Optional<String?> = Optional.Absent,
    val locationId: Optional<Int?> = Optional.Absent,
    val shippingType: Optional<List<String>?> = Optional.Absent,
    val serviceType: Optional<String?> = Optional.Absent,
    val tagFilters: Optional<List<ItemTagFilter?>?> = Optional.Absent,
    val tagShowMore: Optional<Boolean?> = Optional.Absent,
    val maxPrice: Optional<Double?> = Optional.Absent,
    val minPrice: Optional<Double?> = Optional.Absent,
    val payType: Optional<List<String>?> = Optional.Absent,
    val includeSalePageGroup: Optional<Boolean?> = Optional.Absent
) : Query<Android_getSalePageInitQuery.Data> {
  /**
   * Identifies the operation by the fixed OPERATION_ID constant instead of by its text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Wraps the generated Data adapter as an object adapter, with the buffered flag set to false.
   */
  override fun adapter(): Adapter<Data> = Android_getSalePageInitQuery_ResponseAdapter.Data.obj(false)

  /**
   * Builds a compiled field named "data" of the schema Query type. It carries the generated root
   * selections, so the runtime can walk the expected fields without parsing OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getSalePageInitQuerySelections.__root).build()

  /**
   * Passes withDefaultValues through unchanged, so the adapter alone decides how defaults and
   * Optional values become JSON.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    Android_getSalePageInitQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * 分類屬性欄位
   */
  data class CategoryFilter(
    val isEnableShopAttribute: Boolean?
  )

  /**
   * Both this wrapper and its categoryFilter are nullable, so reading isEnableShopAttribute takes
   * two null checks.
   */
  data class CategoryMetaData(
    /**
     * 分類屬性欄位
     */
    val categoryFilter: CategoryFilter?
  )

  /**
   * 賣場分類頁商品卡欄位
   */
  data class ProductCardAttribute(
    /**
     * 收藏按鈕可視性
     */
    val isFavButtonVisible: Boolean,
    /**
     * 購物車按鈕可視性
     */
    val isShoppingCartButtonVisible: Boolean,
    /**
     * 商品貨況是否要顯示
     */
    val isSoldCountVisible: Boolean,
    /**
     * 商品圖比例
     * 圖片比例
     */
    val imgRatio: String?
  )

  /**
   * 賣場商品列表
   */
  data class SalePageList(
    val __typename: String,
    val salePageListResponse: SalePageListResponse
  )

  /**
   * 賣場分類相關欄位
   */
  data class ShopCategory(
    val categoryMetaData: CategoryMetaData?,
    val productCardAttribute: ProductCardAttribute?,
    /**
     * 賣場商品列表
     */
    val salePageList: SalePageList?
  )

  /**
   * Holds the typename with the LayoutTemplateData fragment fields. Each list element may be null,
   * as may the list itself.
   */
  data class LayoutTemplate(
    val __typename: String,
    val layoutTemplateData: LayoutTemplateData
  )

  /**
   * Both top-level fields are nullable, so a reply can carry one without the other. Only shopId
   * and templateTargetId vary the layoutTemplate call; its layoutCode, templateCode and targetType
   * are fixed in the document.
   */
  data class Data(
    /**
     * 賣場分類相關欄位
     */
    val shopCategory: ShopCategory?,
    /**
     * 賣場分類頁廣編版位LayoutTemplate
     */
    val layoutTemplate: List<LayoutTemplate?>?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "0c476289ebcda70f853780f8a9d8f6da08419a564bad135f68d5986bb5f50ea4"

    /**
     * Must equal the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "android_getSalePageInit"

    /**
     * Holds the query followed by every fragment it uses, including DisplayTag, PromotionPrice and
     * ProductTag, which are nested inside the other fragments. The \$ escapes stop Kotlin from
     * reading the variables as string templates. Any edit to this text must match the selections
     * and adapters that parse the reply.
     */
    val OPERATION_DOCUMENT: String = "query android_getSalePageInit(\$shopId: Int!, \$categoryId: Int!, \$salePageListOrderBy: String, \$salePageListIsCuratorable: Boolean, \$salePageListStartIndex: Int!, \$salePageListCount: Int!, \$templateTargetId: String, \$locationId: Int, \$shippingType: [String!], \$serviceType: String, \$tagFilters: [ItemTagFilter], \$tagShowMore: Boolean, \$maxPrice: Float, \$minPrice: Float, \$payType: [String!], \$includeSalePageGroup: Boolean) { shopCategory(shopId: \$shopId, categoryId: \$categoryId) { categoryMetaData { categoryFilter { isEnableShopAttribute } } productCardAttribute { isFavButtonVisible isShoppingCartButtonVisible isSoldCountVisible imgRatio } salePageList(startIndex: \$salePageListStartIndex, maxCount: \$salePageListCount, orderBy: \$salePageListOrderBy, isCuratorable: \$salePageListIsCuratorable, locationId: \$locationId, shippingType: \$shippingType, serviceType: \$serviceType, tagFilters: \$tagFilters, tagShowMore: \$tagShowMore, maxPrice: \$maxPrice, minPrice: \$minPrice, payType: \$payType, includeSalePageGroup: \$includeSalePageGroup) { __typename ...SalePageListResponse } } layoutTemplate(shopId: \$shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: \$templateTargetId) { __typename ...LayoutTemplateData } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment SalePage on SalePage { salePageId title price isDynamicPic dynamicPicUrl picList picUrl suggestPrice sellingStartDateTime isSoldOut isComingSoon soldOutActionType sellingQty priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }  fragment ProductTag on ItemTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }  fragment SalePageListResponse on SalePageListResponse { dataSource listModeDef orderByDef salePageList { __typename ...SalePage } shopCategoryId shopCategoryName statusDef totalSize priceRange { max min } tags { __typename ...ProductTag } }  fragment LayoutTemplateData on LayoutTemplateData { act color displayDef link order picHeight picWidth picturePath { fullUrl imagePath lastUpdatedTime rootUrl } price salePageId slaveTitle suggestPrice targetInfo { targetAct targetId targetPosition targetProperty targetType } title }"
  }
}
