/*
 * Describes the brand sale page list query as Apollo compiled selections. The root shopCategory
 * field takes categoryId and shopId, and its salePageList field takes the filtering, paging and
 * sorting arguments. The sale page list itself is not spelled out here; an inline fragment on
 * SalePageListResponse pulls its fields from SalePageListResponseSelections.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.torlanix.graphql.api.fragment.selections.SalePageListResponseSelections
import com.torlanix.graphql.api.type.GraphQLString
import com.torlanix.graphql.api.type.Query
import com.torlanix.graphql.api.type.SalePageListResponse
import com.torlanix.graphql.api.type.ShopCategory

/**
 * __salePageList is declared before __shopCategory, and that before __root, since each is read
 * when the next one is initialized.
 */
object Android_getBrandSalePageListQuerySelections {
  /**
   * The fragment's only possible type matches the field type, so the response's non-null
   * __typename decides when SalePageListResponseSelections applies.
   */
  private val __salePageList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SalePageListResponse",
      possibleTypes = listOf(
        "SalePageListResponse"
      )
    ).selections(SalePageListResponseSelections.__root)
    .build()
  )

  /**
   * Every salePageList argument except origin comes from an operation variable, and several
   * variable names differ from their argument names; for example, the salePageListCount variable
   * feeds maxCount and salePageListStartIndex feeds startIndex. origin is fixed to the literal
   * "BrandPage" for every request built from this query.
   */
  private val __shopCategory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "salePageList",
      type = SalePageListResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(ShopCategory.__salePageList_includeSalePageGroup).value(CompiledVariable("includeSalePageGroup")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_isCuratorable).value(CompiledVariable("salePageListIsCuratorable")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_locationId).value(CompiledVariable("locationId")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_maxCount).value(CompiledVariable("salePageListCount")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_maxPrice).value(CompiledVariable("maxPrice")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_minPrice).value(CompiledVariable("minPrice")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_orderBy).value(CompiledVariable("salePageListOrderBy")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_origin).value("BrandPage").build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_payType).value(CompiledVariable("payType")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_serviceType).value(CompiledVariable("serviceType")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_shippingType).value(CompiledVariable("shippingType")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_startIndex).value(CompiledVariable("salePageListStartIndex")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_tagFilters).value(CompiledVariable("tagFilters")).build(),
      CompiledArgument.Builder(ShopCategory.__salePageList_tagShowMore).value(CompiledVariable("tagShowMore")).build()
    ))
    .selections(__salePageList)
    .build()
  )

  /**
   * categoryId and shopId select the shop category whose sale page list is read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shopCategory",
      type = ShopCategory.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__shopCategory_categoryId).value(CompiledVariable("categoryId")).build(),
      CompiledArgument.Builder(Query.__shopCategory_shopId).value(CompiledVariable("shopId")).build()
    ))
    .selections(__shopCategory)
    .build()
  )
}
