package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

/** One designated-payment promotion as its row shows it: its id, title, condition and whether it is chosen. */
data class DesignatePaymentPromotionItemWrapper(
    val id: Long,
    val title: String,
    val conditionTitle: String,
    val isSelected: Boolean,
)
