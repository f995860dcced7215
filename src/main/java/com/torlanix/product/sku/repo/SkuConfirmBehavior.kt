package com.torlanix.product.sku.repo

/**
 * What the SKU sheet's confirm button does with the chosen SKU and quantity: put it in the
 * shopping cart, put it in the cart and go straight to checkout (buy now), or add it to a
 * promotion basket.
 */
enum class SkuConfirmBehavior {
    AddToCart,
    Checkout,
    AddToBasket,
}
