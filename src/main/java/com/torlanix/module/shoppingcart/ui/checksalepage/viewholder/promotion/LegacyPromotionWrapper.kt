/*
 * Wraps a PromotionList as a list item with view type 12, no item padding, and a promotion type
 * the caller passes in.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

@Deprecated("to be sunset")
class LegacyPromotionWrapper(promotionList: PromotionList,
                             override val promotionType: PromotionTypeDef) :
        PromotionWrapper(promotionList) {

    override val viewType: Int get() {
        return 12
    }

    override fun getItemViewPadding(): Int {
        return 0
    }
}
