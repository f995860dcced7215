package com.torlanix.module.shoppingcart.ui.quickcheckout

/** A line of the quick checkout's order: a product, a product's gift or a gift for the order's total. */
interface ProductWrapper {
    val type: ProductType
}

enum class ProductType {
    Normal,
    ProductGift,
    TotalFreeGift,
}

/** A gift for the order's total (a total-price promotion), reached or sold out. */
data class TotalPriceFreeGift(
    override val type: ProductType,
    val isPromotionMatchCondition: Boolean,
    val conditionTitle: String,
    val discountTitle: String,
) : ProductWrapper
