package com.torlanix.data.model.shoppingcart.v4

/** Whether a cart line's pay and shipping types meet the cart's (an oversea line may meet none). */
enum class PayShippingIntersectionStatus {
    HasIntersection,
    NoIntersection,
    OverseaNoIntersection,
}
