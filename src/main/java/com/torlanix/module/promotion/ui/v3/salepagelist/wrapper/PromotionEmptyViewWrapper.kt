package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

/** The row shown when a tab of the promotion has no sale pages. */
class PromotionEmptyViewWrapper : IPromotionWrapper<Any> {
    override val salePage: Any? = null
    override val viewType: Int
        get() = 6
}
