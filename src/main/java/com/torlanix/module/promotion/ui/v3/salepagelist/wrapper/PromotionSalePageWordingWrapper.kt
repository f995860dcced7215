package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

/** The wording row above the promotion's sale pages. */
class PromotionSalePageWordingWrapper(override val salePage: Any?) : IPromotionWrapper<Any> {
    override val viewType: Int
        get() = 5
}
