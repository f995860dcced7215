/*
 * Marks the reward-point promotion header in the list with view type 30 and a padding of 14 dp in
 * pixels.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils

class RewardPointPromotionHeaderWrapper() : IShoppingCartWrapper {

    /**
     * Computed per instance from the display metrics, so 14 dp gives 28 px at density 2, and this
     * value is returned as the padding.
     */
    private val textSizePx = UiUtils.dpToPx(INTERNAL_MARGIN_DP, TorlaNixApp.getResources2().displayMetrics)

    private val type = 30

    override val viewType: Int get() {
        return this.type
    }

    override fun getItemViewPadding(): Int {
        return textSizePx
    }

    companion object {
        private const val INTERNAL_MARGIN_DP = 14f
    }
}
