/*
 * Holds one reward-point promotion row's data as a list item with view type 31 and zero padding.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * As a data class, equals and hashCode use only the eight constructor values, not marginPx or
 * type.
 */
data class RewardPointPromotionWrapper(val promotionId: Int,
                                       val promotionType: PromotionTypeDef,
                                       val tagText: String,
                                       val description: String,
                                       val subDescription: String,
                                       val hint: String,
                                       val isPromotionMatchCondition: Boolean,
                                       val isLast: Boolean) : IShoppingCartWrapper {

    /**
     * 0 dp converts to 0 px at any density, so the padding is always 0.
     */
    private val marginPx = UiUtils.dpToPx(INTERNAL_MARGIN_DP, TorlaNixApp.getResources2().displayMetrics)

    private val type = 31

    override val viewType: Int get() {
        return this.type
    }

    override fun getItemViewPadding(): Int {
        return marginPx
    }

    companion object {
        private const val INTERNAL_MARGIN_DP = 0f
    }
}
