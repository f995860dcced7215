package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.graphql.api.type.Paging

/**
 * Paging is fully qualified because the imported type, this nested class and the fragment all
 * share that name.
 */
data class SearchResultResponse(
  val salePageList: List<com.torlanix.graphql.api.fragment.SearchResultResponse.SalePageList>,
  val priceRange: com.torlanix.graphql.api.fragment.SearchResultResponse.PriceRange?,
  val paging: com.torlanix.graphql.api.fragment.SearchResultResponse.Paging,
  val provider: String,
  val copyrightNotice: String,
  val tags: com.torlanix.graphql.api.fragment.SearchResultResponse.Tags?
) : Fragment.Data {
  data class SalePageList(
    val __typename: String,
    val salePageFromSearch: com.torlanix.graphql.api.fragment.SalePageFromSearch
  )
  data class PriceRange(
    val __typename: String,
    val priceRangeFromSearch: com.torlanix.graphql.api.fragment.PriceRangeFromSearch
  )
  data class Paging(
    val __typename: String,
    val paging: com.torlanix.graphql.api.fragment.Paging
  )
  data class Tags(
    val __typename: String,
    val productTag: com.torlanix.graphql.api.fragment.ProductTag
  )
}
