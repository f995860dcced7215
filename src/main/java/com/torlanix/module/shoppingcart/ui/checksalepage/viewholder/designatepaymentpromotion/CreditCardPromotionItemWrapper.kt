package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion

/** One designate-payment (credit card) promotion of the cart: its title and promotion id. */
data class CreditCardPromotionItemWrapper(
    val title: String,
    val promotionId: Int,
)
