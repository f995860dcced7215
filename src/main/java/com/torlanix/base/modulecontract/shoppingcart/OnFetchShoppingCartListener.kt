/*
 * Callback that receives a fetched shopping cart; the parameter type keeps the cart non-null.
 */
package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

interface OnFetchShoppingCartListener {
    fun onShoppingCartFetched(shoppingCartV4: ShoppingCartV4)
}
