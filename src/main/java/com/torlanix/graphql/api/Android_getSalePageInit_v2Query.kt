/*
 * Describes one GraphQL query for a shop category's sale page, with its typed variables and the
 * classes its reply is parsed into. A caller builds an instance with shop, category and paging
 * values. The client then writes them as JSON through serializeVariables, sends the document or
 * its id, and reads the reply into Data through adapter(). rootField() gives Apollo the same
 * selection tree for features that walk the response, such as the normalized cache. Parts of the
 * reply that come from fragments are kept as the imported fragment types, each next to its
 * __typename.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getSalePageInit_v2Query_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getSalePageInit_v2Query_VariablesAdapter
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.Promotion
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.selections.Android_getSalePageInit_v2QuerySelections
import java.io.IOException

/**
 * Non-null Int parameters map to Int! variables and must always be given. Each Optional defaults
 * to Absent, which Apollo leaves out of the variables JSON, while Optional.Present(null) sends an
 * explicit null. salePageListStartIndex and salePageListCount become the startIndex and maxCount
 * arguments, so 0 and 20 ask for the first twenty sale pages.
 */
data class Android_getSalePageInit_v2Query(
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
) : Query<Android_getSalePageInit_v2Query.Data> {
  /**
   * Returns the fixed identifier constant, which Apollo can send in place of the full document
   * when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Delegates to the variables adapter, which writes this instance's fields and passes
    // withDefaultValues through unchanged.
    Android_getSalePageInit_v2Query_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Android_getSalePageInit_v2Query_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" with the schema's Query type. Its selections must match
   * OPERATION_DOCUMENT, because Apollo reads cached fields through this tree, not through the
   * query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  ).selections(Android_getSalePageInit_v2QuerySelections.__root).build()

  /**
   * Both fields are nullable, so a missing category or template list arrives as null, and each
   * template entry may also be null.
   */
  data class Data(
    val shopCategory: ShopCategory?,
    val layoutTemplate: List<LayoutTemplate?>?,
  ) : Query.Data

  /**
   * The document selects shopCategory twice with the same arguments. GraphQL merges both
   * selections into one response object, so productCardAttribute and salePageList share this class
   * with promotionList.
   */
  data class ShopCategory(
    val productCardAttribute: ProductCardAttribute?,
    val salePageList: SalePageList?,
    val promotionList: List<PromotionList?>?,
  )

  /**
   * The three flags are non-null and must be present in the reply, while imgRatio may be null.
   */
  data class ProductCardAttribute(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val isSoldCountVisible: Boolean,
    val imgRatio: String?,
  )

  /**
   * Pairs the __typename requested beside the fragment spread with the fields read through that
   * fragment; PromotionList and LayoutTemplate follow the same shape.
   */
  data class SalePageList(
    val __typename: String,
    val salePageListResponse: SalePageListResponse,
  )

  data class PromotionList(
    val __typename: String,
    val promotion: Promotion,
  )

  data class LayoutTemplate(
    val __typename: String,
    val layoutTemplateData: LayoutTemplateData,
  )

  companion object {
    const val OPERATION_ID: String = "046764d6fe53cc4ed26a0a63a55670ae582d7222bc0ef07731e2c22ee4124022"

    /**
     * layoutTemplate's layoutCode, templateCode and targetType are fixed literals, so only shopId
     * and templateTargetId vary that call. The fragment definitions after the operation must stay
     * in this string for its spreads to resolve.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getSalePageInit_v2(\$shopId: Int!, \$categoryId: Int!, \$salePageListOrderBy: String, \$salePageListIsCuratorable: Boolean, \$salePageListStartIndex: Int!, \$salePageListCount: Int!, \$templateTargetId: String, \$locationId: Int, \$shippingType: [String!], \$serviceType: String) { shopCategory(shopId: \$shopId, categoryId: \$categoryId) { productCardAttribute { isFavButtonVisible isShoppingCartButtonVisible isSoldCountVisible imgRatio } salePageList(startIndex: \$salePageListStartIndex, maxCount: \$salePageListCount, orderBy: \$salePageListOrderBy, isCuratorable: \$salePageListIsCuratorable, locationId: \$locationId, shippingType: \$shippingType, serviceType: \$serviceType) { __typename ...SalePageListResponse } } layoutTemplate(shopId: \$shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: \$templateTargetId) { __typename ...LayoutTemplateData } shopCategory(shopId: \$shopId, categoryId: \$categoryId) { promotionList { __typename ...Promotion } } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment SalePage on SalePage { salePageId title price isDynamicPic dynamicPicUrl picList picUrl suggestPrice sellingStartDateTime isSoldOut isComingSoon soldOutActionType sellingQty priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }  fragment ProductTag on ItemTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }  fragment SalePageListResponse on SalePageListResponse { dataSource listModeDef orderByDef salePageList { __typename ...SalePage } shopCategoryId shopCategoryName statusDef totalSize priceRange { max min } tags { __typename ...ProductTag } }  fragment LayoutTemplateData on LayoutTemplateData { act color displayDef link order picHeight picWidth picturePath { fullUrl imagePath lastUpdatedTime rootUrl } price salePageId slaveTitle suggestPrice targetInfo { targetAct targetId targetPosition targetProperty targetType } title }  fragment Promotion on Promotion { description endTime id name promotionConditionDiscountType promotionConditionType rules startTime isPromotionEngine }"

    /**
     * Must match the operation name written in the document, since name() reports it.
     */
    const val OPERATION_NAME: String = "android_getSalePageInit_v2"
  }
}
