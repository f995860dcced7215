/*
 * Holds the SalePage fragment: a sale page's pricing, pictures, selling dates, stock flags,
 * display tags, promotion prices and sale page group. DisplayTag and PromotionPrice pair a
 * __typename with the shared fragment of the same name, while SalePageGroup lists GroupItem links.
 * Nearly every field and list element may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.type.Metafields
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.PromotionPrice
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.TimeStamp

/**
 * Nested types are referenced by full path because the schema type PromotionPrice is imported
 * under the same simple name as a nested class.
 */
data class SalePage(
  val salePageId: Int?,
  val title: String?,
  val price: Double?,
  val isDynamicPic: Boolean?,
  val dynamicPicUrl: String?,
  val picList: List<String?>?,
  val picUrl: String?,
  val suggestPrice: Double?,
  val sellingStartDateTime: NyTimestamp?,
  val isSoldOut: Boolean?,
  val isComingSoon: Boolean?,
  val soldOutActionType: String?,
  val sellingQty: Int?,
  val priceDisplayType: PriceDisplayType?,
  val pairsPrice: Double?,
  val pairsPoints: Int?,
  val displayTags: List<com.torlanix.graphql.api.fragment.SalePage.DisplayTag?>?,
  val salePageGroup: com.torlanix.graphql.api.fragment.SalePage.SalePageGroup?,
  val promotionPrices: List<com.torlanix.graphql.api.fragment.SalePage.PromotionPrice?>?,
  val isRestricted: Boolean?,
  val listingStartDateTime: NyTimestamp?,
  val isShowSellingStartDateTime: Boolean?,
  val enableIsComingSoon: Boolean?,
  val metafields: MetaFieldModel?
) : Fragment.Data {
  data class GroupItem(
    val salePageId: Int?,
    val itemTitle: String?,
    val itemUrl: String?
  )
  /**
   * __typename is non-null here, alongside the non-null fragment it wraps.
   */
  data class PromotionPrice(
    val __typename: String,
    val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
  )
  data class SalePageGroup(
    val groupTitle: String?,
    val groupIconStyle: SalePageGroupIconStyle?,
    val groupItems: List<com.torlanix.graphql.api.fragment.SalePage.GroupItem?>?
  )
  data class DisplayTag(
    val __typename: String,
    val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
  )
}
