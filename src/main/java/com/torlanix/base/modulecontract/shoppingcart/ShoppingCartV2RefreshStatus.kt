package com.torlanix.base.modulecontract.shoppingcart

/**
 * Set when something changed the shopping cart outside the cart screen, so that the cart reloads
 * when it is shown next.
 */
object ShoppingCartV2RefreshStatus {

    @JvmStatic
    var needRefresh: Boolean = false
        private set

    @JvmStatic
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }
}
