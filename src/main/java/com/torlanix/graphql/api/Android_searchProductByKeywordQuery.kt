/*
 * Searches a shop's products by keyword through a GraphQL query, with an optional search type,
 * query options and paging input, and decodes the reply into Data. OPERATION_DOCUMENT holds the
 * top-level selection together with every fragment it spreads, because the server must receive all
 * fragment definitions in one request text. The response adapter parses search and then product.
 * The fields of product come back as a SearchResultResponse fragment object, which itself nests
 * the sale page, price range, paging and tag fragments.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.torlanix.graphql.api.adapter.Android_searchProductByKeywordQuery_ResponseAdapter
import com.torlanix.graphql.api.adapter.Android_searchProductByKeywordQuery_VariablesAdapter
import com.torlanix.graphql.api.fragment.DisplayTag
import com.torlanix.graphql.api.fragment.Paging
import com.torlanix.graphql.api.fragment.PriceRangeFromSearch
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.fragment.PromotionPrice
import com.torlanix.graphql.api.fragment.SalePageFromSearch
import com.torlanix.graphql.api.fragment.SearchResultResponse
import com.torlanix.graphql.api.selections.Android_searchProductByKeywordQuerySelections
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType

data class Android_searchProductByKeywordQuery(
  val shopId: Int,
  val keyword: String,
  val searchType: Optional<SearchType?> = Optional.Absent,
  val queryOpts: Optional<SearchQueryOptions?> = Optional.Absent,
  val pagingOpts: Optional<PagingInput?> = Optional.Absent
) : Query<Android_searchProductByKeywordQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    Android_searchProductByKeywordQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Parsing is handed to the generated response adapter, which builds Product from __typename plus
   * the SearchResultResponse fragment fields.
   */
  override fun adapter(): Adapter<Data> = Android_searchProductByKeywordQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.torlanix.graphql.api.type.Query.type
  )
      .selections(selections = Android_searchProductByKeywordQuerySelections.__root)
      .build()

  data class Data(
    val search: Android_searchProductByKeywordQuery.Search?
  ) : Query.Data
  data class Search(
    val product: Android_searchProductByKeywordQuery.Product
  )
  /**
   * __typename is selected next to the fragment spread so the fragment's type condition can be
   * matched. The fragment's fields are grouped in searchResultResponse rather than copied onto
   * Product.
   */
  data class Product(
    val __typename: String,
    val searchResultResponse: com.torlanix.graphql.api.fragment.SearchResultResponse
  )

  companion object {
    const val OPERATION_ID: String = "7843ff2c7c5bfd53f89cfac2d0969536c1c9f0c44ff2f65ef96316ea70da0cee"

    /**
     * Every fragment spread in the query needs its definition in this same string, so the text
     * goes on to define SearchResultResponse, Paging, SalePageFromSearch, PriceRangeFromSearch,
     * ProductTag, DisplayTag and PromotionPrice. The server returns only the fields named here.
     */
    val OPERATION_DOCUMENT: String
      get() = "query android_searchProductByKeyword(${"$"}shopId: Int!, ${"$"}keyword: String!, ${"$"}searchType: SearchType, ${"$"}queryOpts: SearchQueryOptions, ${"$"}pagingOpts: PagingInput) { search(shopId: ${"$"}shopId, keyword: ${"$"}keyword, searchType: ${"$"}searchType, queryOpts: ${"$"}queryOpts, pagingOpts: ${"$"}pagingOpts) { product { __typename ...SearchResultResponse } } }  fragment SearchResultResponse on SearchResultResponse { salePageList { __typename ...SalePageFromSearch } priceRange { __typename ...PriceRangeFromSearch } paging { __typename ...Paging } provider copyrightNotice tags { __typename ...ProductTag } }  fragment Paging on Paging { next length totalLength }  fragment SalePageFromSearch on SalePageFromSearch { salePageId title price picUrl picList suggestPrice isSoldOut sellingStartDateTime soldOutActionType priceDisplayType pairsPoints pairsPrice displayTags { __typename ...DisplayTag } salePageGroup { groupTitle groupIconStyle groupItems { salePageId itemTitle itemUrl } } promotionPrices { __typename ...PromotionPrice } isRestricted listingStartDateTime isShowSellingStartDateTime enableIsComingSoon metafields }  fragment PriceRangeFromSearch on PriceRangeFromSearch { min max }  fragment ProductTag on ProductTag { isGroupShowMore groups { groupDisplayName groupId isKeyShowMore keys { keyDisplayName keyId } } }  fragment DisplayTag on DisplayTag { group keys { id startTime endTime picUrl { ratioOneToOne } } }  fragment PromotionPrice on PromotionPrice { promotionEngineId memberCollectionId price startDateTime endDateTime label }"

    const val OPERATION_NAME: String = "android_searchProductByKeyword"
  }
}
