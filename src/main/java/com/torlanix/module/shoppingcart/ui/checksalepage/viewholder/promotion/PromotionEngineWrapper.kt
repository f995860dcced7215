/*
 * Wraps a PromotionList as a list item with view type 21 and zero padding. Its promotion type is
 * fixed to PromotionEngine, not passed in.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionEngineWrapper(
    promotionList: PromotionList
) : PromotionWrapper(promotionList) {

    override val viewType: Int get() {
        return 21
    }

    override fun getItemViewPadding(): Int {
        return 0
    }

    override val promotionType: PromotionTypeDef = PromotionTypeDef.PromotionEngine
}
