/*
 * Represents the page a promotion was reached from, as seven GraphQL enum values plus UNKNOWN__
 * for unrecognised strings. Strings come in through safeValueOf. type carries the schema name and
 * its seven value names for the GraphQL layer, and knownEntries offers the same seven constants in
 * declaration order for callers that must skip UNKNOWN__.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

/**
 *
 * Defines the PromotionSourcePageType.
 */
enum class PromotionSourcePageType(
    val rawValue: kotlin.String
) {
  /**
   * 首頁 HomePage
   */
  HomePage("HomePage"),

  /**
   * 商品頁 SalePage
   */
  SalePage("SalePage"),

  /**
   * 促銷列表頁 PromotionList
   */
  PromotionList("PromotionList"),

  /**
   * 促銷詳情頁 PromotionDetail
   */
  PromotionDetail("PromotionDetail"),

  /**
   * 購物車 ShoppingCart
   */
  ShoppingCart("ShoppingCart"),

  /**
   * 訂單明細頁 TradesOrderDetail
   */
  TradesOrderDetail("TradesOrderDetail"),

  /**
   * CmsModule
   */
  CmsModule("CmsModule"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The raw strings are listed without UNKNOWN__, so the schema descriptor never includes the
     * fallback constant.
     */
    val type: EnumType = EnumType(
        name = "PromotionSourcePageType", values = listOf(
      "HomePage", "SalePage", "PromotionList", "PromotionDetail", "ShoppingCart",
      "TradesOrderDetail", "CmsModule"
    )
    )

    /**
     * Scans all eight entries in order: "CmsModule" returns CmsModule, while "cmsmodule" or a
     * misspelled name returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: kotlin.String): PromotionSourcePageType =
        PromotionSourcePageType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<PromotionSourcePageType>
      get() = listOf(
        HomePage,
        SalePage,
        PromotionList,
        PromotionDetail,
        ShoppingCart,
        TradesOrderDetail,
        CmsModule
      )

    /**
     * Returns a new array copied from knownEntries on each call, so callers may change it freely.
     */
    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<PromotionSourcePageType> = knownEntries.toTypedArray()
  }
}
