package com.torlanix.module.promotion.ui.v2.viewholder

import android.view.View
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteCurrencyPriceDisclaimerWrapper

/**
 * Holds the currency price disclaimer row; the wrapper type ties this holder to that row kind.
 */
class PromoteDetailCurrencyPriceDisclaimerViewHolder(itemView: View)
    :
    IPromoteDetailViewHolder<PromoteCurrencyPriceDisclaimerWrapper>(itemView) {
    override fun bind(wrapper: PromoteCurrencyPriceDisclaimerWrapper, position: Int) {
        // The disclaimer layout is static, so there is nothing to bind.
    }
}
