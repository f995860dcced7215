package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper

/** Subtitle over the promotions the cart meets (view type 10). */
class MatchedPromotionTitleWrapper : IShoppingCartWrapper {
    override val viewType: Int = 10
}
