package com.torlanix.data.model.shoppingcart.v4

/** What a pay/shipping promotion is tied to: a pay type or a shipping type. */
enum class PayShippingTargetTypeDef {
    PayType,
    ShippingType,
}
