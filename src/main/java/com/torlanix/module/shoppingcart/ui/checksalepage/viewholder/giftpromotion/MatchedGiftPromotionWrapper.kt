/*
 * Holds one matched gift promotion for MatchedGiftPromotionViewHolder: the texts, image, gift
 * counts and stock flag that holder reads. It also carries promotionRules and promotionType, which
 * that holder does not read.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionRule

data class MatchedGiftPromotionWrapper(
    val promotionId: Int,
    val promotionType: PromotionEngineTypeEnum,
    val promotionRules: List<GiftPromotionRule>,
    val promotionImage: String,
    val promotionTitle: String,
    val promotionDesc: String,
    val totalGiftCount: Int,
    val selectedGiftCount: Int,
    val isGiftNoStock: Boolean
) : IShoppingCartWrapper {
    /**
     * Padding is always 0. viewType is fixed at 35, which differs from the section header's 34.
     */
    private var spacing: Int = 0
    private val itemType: Int = 35

    override fun getItemViewPadding(): Int = spacing

    override val viewType: Int get() = itemType
}
