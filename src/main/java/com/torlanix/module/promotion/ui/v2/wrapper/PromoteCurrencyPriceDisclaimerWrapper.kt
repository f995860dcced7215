package com.torlanix.module.promotion.ui.v2.wrapper

/** The note that prices are in the shop's currency (PromoteDetailCurrencyPriceDisclaimerViewHolder). */
class PromoteCurrencyPriceDisclaimerWrapper() : IPromoteDetailWrapper {
    override val viewType: Int get() = 10
}
