package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper

/** Subtitle over the promotions the cart does not meet yet (view type 11). */
class NonMatchedPromotionTitleWrapper : IShoppingCartWrapper {
    override val viewType: Int = 11
}
