package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper

/** A shipping discount hint of the cart (view type 8): the shop's wording, with its top margin. */
class ShippingDiscountHintWrapper(val hintWording: String?, private val topMargin: Int) : IShoppingCartWrapper {
    override val viewType: Int = 8

    override fun getItemViewPadding(): Int = topMargin
}
