package com.torlanix.module.promotion.ui.v2.wrapper

import com.torlanix.data.model.promotion.v2.PromotionV2

/** The promotion's period, or the count-down of its last day (PromoteDetailCountDownViewHolder). */
class PromoteDetailCountDownWrapper(val promotionV2: PromotionV2) : IPromoteDetailWrapper {
    override val viewType: Int get() = 4
}
