/*
 * Holds one decoded SalePageListResponse fragment: list metadata, the sale pages, optional price
 * bounds and tags. Its fields and their nullability match SalePageListResponseSelections, and each
 * nested type pairs a reused fragment with its __typename.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.graphql.api.type.SalePageListResponse

/**
 * Member types are written fully qualified because the imported type package also has a class
 * named SalePageListResponse.
 */
data class SalePageListResponse(
  val dataSource: String?,
  val listModeDef: String?,
  val orderByDef: String?,
  val salePageList: List<com.torlanix.graphql.api.fragment.SalePageListResponse.SalePageList?>?,
  val shopCategoryId: Int,
  val shopCategoryName: String?,
  val statusDef: String?,
  val totalSize: Int,
  val priceRange: com.torlanix.graphql.api.fragment.SalePageListResponse.PriceRange?,
  val tags: com.torlanix.graphql.api.fragment.SalePageListResponse.Tags?
) : Fragment.Data {
  data class SalePageList(
    val __typename: String,
    val salePage: com.torlanix.graphql.api.fragment.SalePage
  )
  data class PriceRange(
    val max: Double?,
    val min: Double?
  )
  data class Tags(
    val __typename: String,
    val productTag: com.torlanix.graphql.api.fragment.ProductTag
  )
}
