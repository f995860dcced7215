package com.torlanix.module.promotion.ui.v2

/** What a promotion applies to: its own sale pages, or the whole shop (whose pages then show their ranking). */
enum class PromotionTargetType {
    PromotionSalePage,
    Shop,
}
