/*
 * Marks where the promotion title goes in the list, using view type 33 and a 14 dp padding
 * converted to pixels.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils

class PromotionTitleWrapper : IShoppingCartWrapper {

    /**
     * Converted once for each instance with the app's display metrics, so 14 dp is 28 px at
     * density 2, and this value is the padding returned below.
     */
    private val textSizePx = UiUtils.dpToPx(INTERNAL_MARGIN_DP, TorlaNixApp.getResources2().displayMetrics)

    private val type = 33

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
