package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay

/**
 * One row of a custom offline payment's declaration: a titled text, a titled image (each with or
 * without the divider under it), or the hint.
 */
sealed class CustomOfflinePaymentDeclarationWrapper {
    data class Info(val title: String, val content: String, val showDivider: Boolean) : CustomOfflinePaymentDeclarationWrapper()
    data class Image(val title: String, val imageUrl: String, val showDivider: Boolean) : CustomOfflinePaymentDeclarationWrapper()
    object Hint : CustomOfflinePaymentDeclarationWrapper()
}
