/*
 * Holds a sale page as returned with search results. It mirrors SalePage but has no isDynamicPic,
 * dynamicPicUrl, isComingSoon or sellingQty field. DisplayTag and PromotionPrice pair a __typename
 * with the shared fragment, and SalePageGroup lists GroupItem links. Except for those two
 * wrappers' fields, every value may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.SalePageGroupIconStyle

/**
 * Nested types are written with their full path, since the schema type PromotionPrice is imported
 * under the same simple name as a nested class.
 */
data class SalePageFromSearch(
  val salePageId: Int?,
  val title: String?,
  val price: Double?,
  val picUrl: String?,
  val picList: List<String?>?,
  val suggestPrice: Double?,
  val isSoldOut: Boolean?,
  val sellingStartDateTime: NyTimestamp?,
  val soldOutActionType: String?,
  val priceDisplayType: PriceDisplayType?,
  val pairsPoints: Int?,
  val pairsPrice: Double?,
  val displayTags: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.DisplayTag?>?,
  val salePageGroup: com.torlanix.graphql.api.fragment.SalePageFromSearch.SalePageGroup?,
  val promotionPrices: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.PromotionPrice?>?,
  val isRestricted: Boolean?,
  val listingStartDateTime: NyTimestamp?,
  val isShowSellingStartDateTime: Boolean?,
  val enableIsComingSoon: Boolean?,
  val metafields: MetaFieldModel?
) : Fragment.Data {
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
  )
  data class GroupItem(
    val salePageId: Int?,
    val itemTitle: String?,
    val itemUrl: String?
  )
  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
  )
  data class SalePageGroup(
    val groupTitle: String?,
    val groupIconStyle: SalePageGroupIconStyle?,
    val groupItems: List<com.torlanix.graphql.api.fragment.SalePageFromSearch.GroupItem?>?
  )
}
