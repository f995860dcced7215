package com.torlanix.module.shoppingcart.dragger

/**
 * Holds the shopping cart component that ShoppingCartApplicationImp builds at start, for the cart's
 * screens and repos that inject from it.
 */
object ComponentProvider {

    private var shoppingCartComponent: ShoppingCartComponent? = null

    @JvmStatic
    fun setShoppingCartComponent(component: ShoppingCartComponent) {
        shoppingCartComponent = component
    }

    @JvmStatic
    fun getShoppingCartComponent(): ShoppingCartComponent =
        shoppingCartComponent
            ?: throw IllegalStateException("The shopping cart component is built by ShoppingCartApplicationImp.initialize")
}
