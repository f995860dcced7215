package com.torlanix.product.sku

/** What [ProductSkuView] asks of its host: close the sheet, or open the cart after a buy-now. */
interface ProductSkuViewListener {
    fun onExitSku()

    fun onGoToShoppingCart()
}
