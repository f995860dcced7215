package com.torlanix.module.shoppingcart.ui

import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * What the cart's presenters and repos ask of the cart screen that hosts them: fetch the cart,
 * recalculate the cart as the data manager holds it, and the screen's subscriptions.
 */
interface IAbsShoppingCart {
    fun loadShoppingCart(
        onFinished: (ShoppingCartV4) -> Unit,
        onError: (ErrorDisplayCodeUtil.Host?, String?, Throwable?) -> Unit,
    )

    fun calculateShoppingCart(
        onFinished: (ShoppingCartV4) -> Unit,
        onError: (ErrorDisplayCodeUtil.Host?, String?, Throwable?) -> Unit,
    )

    fun getCompositeDisposableHelper(): CompositeDisposableHelper

    fun dispose()
}
