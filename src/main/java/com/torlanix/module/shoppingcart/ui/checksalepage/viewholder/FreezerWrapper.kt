package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper

/** Header row of the cart's frozen lines (view type 2), with its temperature type and top margin. */
class FreezerWrapper(val temperatureTypeDef: String?, private val topMargin: Int) : IShoppingCartWrapper {
    override val viewType: Int = 2

    override fun getItemViewPadding(): Int = topMargin
}
