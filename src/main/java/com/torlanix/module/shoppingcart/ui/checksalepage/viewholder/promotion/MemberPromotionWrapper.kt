/*
 * Wraps a PromotionList as a list item with view type 14, zero padding, and a caller-supplied
 * promotion type.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class MemberPromotionWrapper(promotionList: PromotionList,
                             override val promotionType: PromotionTypeDef) :
        PromotionWrapper(promotionList) {

    override val viewType: Int get() {
        return 14
    }

    override fun getItemViewPadding(): Int {
        return 0
    }
}
