package com.torlanix.data.model.shoppingcart.v4

/** The kinds of cart promotions (the server's PromotionTypeDef); callers compare by name. */
enum class PromotionTypeDef {
    TotalPrice,
    TotalQty,
    TotalPriceFreeGift,
    ReachQty,
    PromotionEngine,
}
