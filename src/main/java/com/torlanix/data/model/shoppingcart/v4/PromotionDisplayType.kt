package com.torlanix.data.model.shoppingcart.v4

/** How the cart shows a promotion: with the other promotions, or among the designate-payment ones. */
enum class PromotionDisplayType {
    Normal,
    DesignatePayment,
}
