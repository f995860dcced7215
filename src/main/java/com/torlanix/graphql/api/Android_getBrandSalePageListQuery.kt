/*
 * Defines one GraphQL query for the Apollo Kotlin client that fetches a shop category's sale page
 * list, with the sort order, filters and paging window given as variables. The query class carries
 * the variables and hands Apollo the document, the operation id, the root field with its
 * selections, and the adapters. At request time, Apollo calls serializeVariables to write the
 * variables as JSON. It then uses adapter() to parse the response into the nested Data,
 * ShopCategory and SalePageList classes. The list items themselves arrive through the
 * SalePageListResponse fragment.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_getBrandSalePageListQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_getBrandSalePageListQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.selections.Android_getBrandSalePageListQuerySelections
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException

/**
 * Query variables: shopId, categoryId, salePageListStartIndex and salePageListCount are required
 * and match the Int! variables in the document. Every other variable is an Optional that defaults
 * to Absent. Apollo treats Absent as leaving the variable out, while Present(null) sends an
 * explicit null.
 */
data class Android_getBrandSalePageListQuery(
  val shopId: Int,
  val categoryId: Int,
  val salePageListOrderBy: Optional<String?> = Optional.Absent,
  val salePageListIsCuratorable: Optional<Boolean?> = Optional.Absent,
  val salePageListStartIndex: Int,
  val salePageListCount: Int,
  val locationId: Optional<Int?> = Optional.Absent,
  val shippingType: Optional<List<String>?> = Optional.Absent,
  val serviceType: Optional<String?> = Optional.Absent,
  val tagFilters: Optional<List<ItemTagFilter?>?> = Optional.Absent,
  val tagShowMore: Optional<Boolean?> = Optional.Absent,
  val maxPrice: Optional<Double?> = Optional.Absent,
  val minPrice: Optional<Double?> = Optional.Absent,
  val payType: Optional<List<String>?> = Optional.Absent,
  val includeSalePageGroup: Optional<Boolean?> = Optional.Absent,
) : Query<Android_getBrandSalePageListQuery.Data> {
  /**
   * Returns the fixed operation id constant, which Apollo can send in place of the full document
   * when persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the root "data" field typed as the schema's Query type, with the generated root
   * selections. Apollo's normalized cache uses this field to read and write the response without
   * parsing the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
    .selections(selections = Android_getBrandSalePageListQuerySelections.__root)
    .build()

  /**
   * obj() wraps the generated object adapter so it reads the whole response "data" object into
   * Data, including the nested fragment fields.
   */
  override fun adapter(): Adapter<Data> = Android_getBrandSalePageListQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Delegates to the generated variables adapter. The withDefaultValues flag and the custom
    // scalar adapters are passed through unchanged.
    Android_getBrandSalePageListQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * 商品查詢
   */
  data class Data(
    val shopCategory: ShopCategory?,
  ) : Query.Data

  /**
   * 商店商品類別
   */
  data class ShopCategory(
    /**
     * 商品查詢
     */
    val salePageList: SalePageList?,
  )

  /**
   * 商品查詢
   */
  data class SalePageList(
    val __typename: String,
    val salePageListResponse: SalePageListResponse,
  )

  companion object {
    /**
     * Fixed id string sent with the request. It has to change together with OPERATION_DOCUMENT, or
     * the server may resolve a different query.
     */
    const val OPERATION_ID: String =
        "797e9cbce706ea5877a78168aed31e666e7de7234c5c26afbfd53eb8ce478375"

    /**
     * In the document text, ${'$'} produces a literal dollar sign. The query maps
     * salePageListStartIndex to startIndex and salePageListCount to maxCount, so a start index of
     * 0 with a count of 20 asks for at most 20 items starting at the first. The origin argument is
     * fixed to BrandPage and is not a variable. The fragments that SalePageListResponse uses are
     * appended after the query.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_getBrandSalePageList(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!], ${'$'}includeSalePageGroup: Boolean) { shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) { salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, origin: BrandPage, includeSalePageGroup: ${'$'}includeSalePageGroup) { __typename ...SalePageListResponse } } }  fragment DisplayTag on DisplayTagGroup { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }  fragment SalePage on SalePage { salePageId title price isDynamicPic dynamicPicUrl picList picUrl suggestPrice sellingStartDateTime isSoldOut isComingSoon soldOutActionType sellingQty priceDisplayType pairsPrice pairsPoints displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }  fragment ProductTag on ItemTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }  fragment SalePageListResponse on SalePageListResponse { dataSource listModeDef orderByDef salePageList { __typename ...SalePage } shopCategoryId shopCategoryName statusDef totalSize priceRange { max min } tags { __typename ...ProductTag } }"

    /**
     * Must equal the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "android_getBrandSalePageList"
  }
}
