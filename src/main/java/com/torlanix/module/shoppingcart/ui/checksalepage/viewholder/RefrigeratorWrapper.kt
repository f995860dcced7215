package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper

/** Header row of the cart's refrigerated lines (view type 1), with its temperature type and top margin. */
class RefrigeratorWrapper(val temperatureTypeDef: String?, private val topMargin: Int) : IShoppingCartWrapper {
    override val viewType: Int = 1

    override fun getItemViewPadding(): Int = topMargin
}
