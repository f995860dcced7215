package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

/** The row telling that prices in another currency are for reference. */
class PromotionCurrencyPriceDisclaimerWrapper(override val salePage: Any?) : IPromotionWrapper<Any> {
    override val viewType: Int
        get() = 4
}
