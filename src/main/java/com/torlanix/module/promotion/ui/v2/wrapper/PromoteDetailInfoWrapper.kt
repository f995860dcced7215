package com.torlanix.module.promotion.ui.v2.wrapper

import com.torlanix.data.model.promotion.v2.PromotionV2

/** The promotion's rules, member tier, excluded-products notice, detail link and share button (PromoteDetailViewHolder). */
class PromoteDetailInfoWrapper(val promotionV2: PromotionV2) : IPromoteDetailWrapper {
    override val viewType: Int get() = 1
}
