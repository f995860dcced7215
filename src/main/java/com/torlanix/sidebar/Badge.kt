package com.torlanix.sidebar

/** The promotion badge of a sidebar category row (ShopCategoryPromotionTagHelper sets it by name). */
enum class Badge {
    None,
    Promotion,
    FreeGift,
    PromotionAndFreeGift
}
