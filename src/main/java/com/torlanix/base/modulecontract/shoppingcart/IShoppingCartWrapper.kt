package com.torlanix.base.modulecontract.shoppingcart

/**
 * One row of the cart list (a sale page, promotion, coupon block, summary, ...): the adapter picks
 * the row's view holder by [viewType] and pads it by [getItemViewPadding].
 */
interface IShoppingCartWrapper {
    val viewType: Int

    fun getItemViewPadding(): Int = 0
}
