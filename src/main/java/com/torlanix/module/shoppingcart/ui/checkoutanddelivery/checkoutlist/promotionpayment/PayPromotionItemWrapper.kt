package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

/** A pay type's promotion image (scheme-relative path) and the page it links to. */
data class PayPromotionItemWrapper(
    val imagePath: String,
    val linkUrl: String,
)
